/*
 * Stand-in for the Facebook SDK 3.x GraphUser: a Facebook user as the Graph API gives it.
 */
package com.facebook.model;

/**
 * The SDK's GraphUser has more getters.
 */
public interface GraphUser extends GraphObject {

    String getId();

    String getFirstName();
}
