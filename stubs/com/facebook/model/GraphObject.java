/*
 * Stand-in for the Facebook SDK 3.x GraphObject: a Graph API object over its JSON. Factory.create makes
 * one for any GraphObject interface: getInnerJSONObject gives the JSON, and a getter getFirstName reads
 * the key "first_name" (null when absent).
 */
package com.facebook.model;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

public interface GraphObject {

    JSONObject getInnerJSONObject();

    final class Factory {

        public static <T extends GraphObject> T create(final JSONObject json, Class<T> graphObjectClass) {
            return graphObjectClass.cast(Proxy.newProxyInstance(graphObjectClass.getClassLoader(),
                    new Class<?>[] { graphObjectClass }, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(json, args);
                            }
                            if (method.getName().equals("getInnerJSONObject")) {
                                return json;
                            }
                            // Any other method, setters included, reads a key and returns the raw
                            // JSON value; the SDK also handles setters and wraps nested objects.
                            String key = method.getName().substring(3).replaceAll("([a-z])([A-Z])", "$1_$2");
                            return json.opt(key.toLowerCase(Locale.ROOT));
                        }
                    }));
        }
    }
}
