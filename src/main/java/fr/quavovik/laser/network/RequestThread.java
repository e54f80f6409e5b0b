/*
 * Runs one HTTPS form POST to the game server on a daemon background thread, chosen by an integer
 * request type that a public starter method stores before calling start, so each instance serves
 * one request. run hands control to dispatch, which calls the matching private method; each
 * network method builds name-value pairs from static state in Settings, Main, LevelList and the
 * active Facebook session, sends them through a new SecureHttpClient and hands results back to
 * those classes. Transport exceptions go to onRequestFailed, which re-runs the same method on this
 * thread while the static retryCount stays positive, and most completed responses reset it to 10.
 */
package fr.quavovik.laser.network;

import android.os.Build;

import com.facebook.Session;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.TextBanner;
import fr.quavovik.laser.billing.Purchase;
import fr.quavovik.laser.friends.Callback;
import fr.quavovik.laser.scene.GameScene;
import fr.quavovik.laser.scene2.LevelClearedScene;
import fr.quavovik.laser.scene2.LevelList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class RequestThread extends Thread {
	
	/**
	 * Static, so each new instance overwrites it with the current Settings.mainActivity for every
	 * instance at once.
	 */
	private static Main activity;
	
	/**
	 * Remaining attempts, shared by every instance because it is static. Starting at 10,
	 * onRequestFailed pre-decrements it, so a request that keeps failing runs 10 times: failures
	 * one to nine leave 9 down to 1 and retry, and the tenth leaves 0 and stops.
	 */
	private static int retryCount = 10;

	/**
	 * Callbacks run in registration order after each successful friends update; a callback added
	 * twice runs twice.
	 */
	private static ArrayList<Callback> listeners = new ArrayList<Callback>(2);

	/**
	 * Selects the work for dispatch and onRequestFailed: 0 confirm, 1 connect, 3 idle, 4 level
	 * tried, 5 register, 7 save level, 8 save progress, 9 named progress, 10 rate, 11 fetch
	 * levels, 12 Facebook connect, 13 friends campaign, 14 friends update, 15 pseudo, 16 purchase.
	 */
	private int requestType;
	
	/**
	 * Reads Settings.mainActivity, so that must be set before construction; every request method
	 * takes string resources and the application context from it. As a daemon, the thread does not
	 * keep the JVM from exiting while a request is pending.
	 */
	public RequestThread() {
		activity = Settings.mainActivity;
		setDaemon(true);
	}

	/**
	 * Each starter stores its type and starts the thread; Thread.start throws
	 * IllegalThreadStateException on a second call, so an instance can run only one starter.
	 */
	public void registerAccountRequest() {
		requestType = 5;
		this.start();
	}

	public void confirmAccountRequest() {
		requestType = 0;
		this.start();
	}

	public void connectRequest() {
		requestType = 1;
		this.start();
	}

	public void connectFacebookRequest() {
		requestType = 12;
		this.start();
	}

	public void saveLevelRequest() {
		requestType = 7;
		this.start();
	}

	public void saveNamedProgressRequest(){
		requestType = 9;
		this.start();
	}
	
	public void saveProgressRequest(){
		requestType = 8;
		this.start();
	}

	public void sendLevelTriedRequest() {
		requestType = 4;
		this.start();
	}

	public void fetchLevelsRequest() {
		requestType = 11;
		this.start();
	}

	public void saveRateRequest() {
		requestType = 10;
		this.start();
	}

	public void updateFriendsRequest() {
		requestType = 14;
		this.start();
	}

	public void fetchFriendsCampRequest() {
		requestType = 13;
		this.start();
	}
	
	public void updatePseudoRequest() {
		requestType = 15;
		this.start();
	}
	
	public void sendPurchaseRequest() {
		requestType = 16;
		this.start();
	}

	/**
	 * onRequestFailed calls this once retries run out. The sleep loops in fetchFriendsCamp and
	 * saveNamedProgress swallow InterruptedException, so an interrupt does not end their wait.
	 */
	public synchronized void stopRequest(){
		this.interrupt();
	}
	
	@Override
	public void run() {
		dispatch();
	}

	/**
	 * Sends the selected level's id and the rating, identifying the player by Facebook id and
	 * access token when the session is open and Main.currentUser is set, otherwise by
	 * Settings.idGen and Settings.token; most request methods share this choice. On 200 it stores
	 * the rate locally and passes the body to LevelList.onRateSaved; any other status shows the
	 * maintenance banner.
	 */
	private void saveRate() {
		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/saverate.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(4);

			Session session = Session.getActiveSession();
			if (session.isOpened() & Main.currentUser != null) {
				nvps.add(new BasicNameValuePair("idfb", Main.currentUser.getId()));
				nvps.add(new BasicNameValuePair("tokenfb", session.getAccessToken()));
			} else {
				nvps.add(new BasicNameValuePair("idgen", Settings.idGen));
				nvps.add(new BasicNameValuePair("token", Settings.token));
			}
			
			// Read once and reused for both the request and the local save, so the stored rate
			// matches what was sent even if the selection changes meanwhile.
			String levelName = LevelList.entries.get(LevelList.selectedIndex).level.id;
			nvps.add(new BasicNameValuePair("idlevel", levelName));
			
			// The rating value is read from Settings.playerRating.
			int rate = Settings.playerRating;
			nvps.add(new BasicNameValuePair("rate", String.valueOf(rate)));

			httppost.setEntity(new UrlEncodedFormEntity(nvps));
			
			HttpResponse response = httpclient.execute(httppost);
	        HttpEntity entity = response.getEntity();

	        String answer = "";

	        if (entity != null) {
	            answer = EntityUtils.toString(entity);
	        }

	        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				retryCount = 10;
				Settings.getInstance().saveRate(levelName, rate);
				LevelList.getInstance().onRateSaved(levelName, answer);
			} else {
				TextBanner.show(activity.getString(R.string.maintenance));
				retryCount = 10;
			}
		} catch (ClientProtocolException e) {
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
		
	}

	/**
	 * Runs connectFacebook synchronously first, then posts the friends' ids only with an open
	 * session, a known current user and at least one friend; a null or empty friend list sends
	 * nothing. On 200 every registered listener is called.
	 */
	private void updateFriends() {
		// reconnect with the Facebook token first
		connectFacebook();
		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/updatefriends.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(3);

			Session session = Session.getActiveSession();
			if (session.isOpened() & Main.currentUser != null & Main.friends != null) {
				if (Main.friends.size() > 0) {
					int friendCount = Main.friends.size();
					nvps.add(new BasicNameValuePair("idfb", Main.currentUser.getId()));
					nvps.add(new BasicNameValuePair("tokenfb", session.getAccessToken()));

					// Ids are joined with '|': friends with ids 11, 22 and 33 give "11|22|33". The
					// 16 per friend is only an initial capacity; longer ids make the builder grow.
					StringBuilder idFriends = new StringBuilder(16*friendCount);
					
					idFriends.append(Main.friends.get(0).getId());
					
					if(friendCount > 1) {
						for (int i = 1; i < friendCount; i++) {
							idFriends.append('|');
							idFriends.append(Main.friends.get(i).getId());
						}
					}
					
					nvps.add(new BasicNameValuePair("idfriends", idFriends.toString()));
	
					httppost.setEntity(new UrlEncodedFormEntity(nvps));

					HttpResponse response = httpclient.execute(httppost);
				
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						retryCount = 10;
						for (Callback cb : listeners) {
							cb.call();
						}
					} else {
						retryCount = 10;
					}
				}
			}
		} catch (ClientProtocolException e) {
			// Type 14 has no retry case in onRequestFailed, so a failure here only lowers the
			// shared counter.
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
	}

	/**
	 * Posts the level name in Settings.cacheKey to getfriendscamp.php and applies the answer only
	 * if screenState is 0 and cacheKey still matches the name captured before sending,
	 * case-insensitively. After Main.setLevelEntries, menuState 2 refreshes the level-cleared
	 * scene and menuState 1 calls GameScene.onLevelEnd.
	 */
	private void fetchFriendsCamp() {
		// wait until the level name is set
		while (Settings.cacheKey == null) {
			try {
				// Polls every 30 ms; an interrupt is swallowed, so only a non-null cacheKey ends
				// the loop.
				sleep(30);
			} catch (InterruptedException e) {
			}
		}

		// Captured before sending so the response check can tell whether cacheKey moved to another
		// level meanwhile.
		String levelName = new String(Settings.cacheKey);
		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/getfriendscamp.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(3);

			Session session = Session.getActiveSession();
			if (session.isOpened() & Main.currentUser != null) {
				nvps.add(new BasicNameValuePair("idfb", Main.currentUser.getId()));
				nvps.add(new BasicNameValuePair("tokenfb", session.getAccessToken()));

				nvps.add(new BasicNameValuePair("namelvlo", levelName));

				httppost.setEntity(new UrlEncodedFormEntity(nvps));

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();

				String answer = "";

				if (entity != null) {
					answer = EntityUtils.toString(entity);
				}

				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					retryCount = 10;
					if (Settings.screenState == 0
							&& levelName.equalsIgnoreCase(Settings.cacheKey)) {
						 Main.setLevelEntries(levelName, answer);
						if (Settings.menuState == 2) {
							LevelClearedScene.getInstance().c();
						} else if (Settings.menuState == 1){
							GameScene.getInstance().onLevelEnd();
						}
					}
				} else {
					retryCount = 10;
				}
			}
		} catch (ClientProtocolException e) {
			// Type 13 has no retry case either, so this failure only lowers the counter.
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
	}

	/**
	 * The name is read from Settings.requestedPseudo before sending; only a Facebook-connected
	 * player is sent, others get a bottom banner and no request. The body on 200, or null on any
	 * other status, goes to Settings.showPseudoResult.
	 */
	private void updatePseudo() {
		String pseudo = Settings.requestedPseudo;

		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/cpseudo.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(3);

			Session session = Session.getActiveSession();
			if (session.isOpened() & Main.currentUser != null) {
				nvps.add(new BasicNameValuePair("idfb", Main.currentUser.getId()));
				nvps.add(new BasicNameValuePair("tokenfb", session.getAccessToken()));
				nvps.add(new BasicNameValuePair("pseudo", pseudo));

				httppost.setEntity(new UrlEncodedFormEntity(nvps));

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();

				String answer = "";

				if (entity != null) {
					answer = EntityUtils.toString(entity);
				}

				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					retryCount = 10;
					Settings.getInstance().showPseudoResult(answer);
				} else {
					retryCount = 10;
					Settings.getInstance().showPseudoResult(null);
				}
			} else {
				TextBanner.showBottom(activity.getString(R.string.pseudoCoFB));
			}
		} catch (ClientProtocolException e) {
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
	}
	
	/**
	 * Reports the purchase held in Settings.adRemovalPurchase. The response status is not acted on;
	 * only transport exceptions lead to retries.
	 */
	private void sendPurchase() {
		// Identifies by idGen and token regardless of Facebook state, and takes payload, order id
		// and SKU from the stored purchase.
		Purchase purchase = Settings.adRemovalPurchase;

		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/spurchase.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(5);

			nvps.add(new BasicNameValuePair("idgen", Settings.idGen));
			nvps.add(new BasicNameValuePair("token", Settings.token));
			nvps.add(new BasicNameValuePair("payload", purchase.getPayload()));
			nvps.add(new BasicNameValuePair("idorder", purchase.getOrderId()));
			nvps.add(new BasicNameValuePair("sku", purchase.getSku()));

			httppost.setEntity(new UrlEncodedFormEntity(nvps));

			HttpResponse response = httpclient.execute(httppost);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				retryCount = 10;
			} else {
				retryCount = 10;
			}

		} catch (ClientProtocolException e) {
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
	}

	
	/**
	 * Called from a request method's catch block; while retries remain it calls that method again
	 * directly, so retries nest on this thread's stack with no delay between attempts. Types 12,
	 * 13 and 14 have no retry case. At 0 it shows a type-specific banner, types without a case
	 * show nothing, and the thread is interrupted. The counter is not reset here, so after
	 * exhaustion the next request's first failure also finds no retries left until some response
	 * resets it.
	 */
	private void onRequestFailed() {
		if (--retryCount > 0) {
			// Uses requestType, which confirmAccount may have replaced with a pending request, so
			// the retried method can differ from the one first started.
			switch (requestType) {
				case 7:
					saveLevel();
					break;
				case 11:
					fetchLevels();
					break;
				case 8:
					saveProgress();
					break;					
				case 9:
					saveNamedProgress();
					break;
				case 1:
					connect();
					break;
				case 5:
					registerAccount();
					break;
				case 0:
					confirmAccount();
					break;
				case 4:
					sendLevelTried();
					break;
				case 3:
					idle();
					break;
				case 10:
					saveRate();
					break;	
				case 15:
					updatePseudo();
					break;
				case 16:
					sendPurchase();
					break;
			}
		} else {
			switch (requestType) {
				case 11:
					// Falls through to case 7, so an exhausted level fetch also shows the
					// connection banner.
					SceneSwitcher.started = false;
				case 7:
					TextBanner.showDefault(activity.getString(R.string.checkConnection));
					break;
				case 15:
					TextBanner.showTop(activity.getString(R.string.checkConnection));
					break;
				case 10:
					TextBanner.show(activity.getString(R.string.rateNotSaved));
					break;
				case 8:
					TextBanner.show(activity.getString(R.string.scoreNotUploaded));
					break;
			}

			stopRequest();
		}
	}

	/**
	 * Listeners are static and nothing here removes them, so they persist across all instances.
	 */
	public static void addListener(Callback call) {
		listeners.add(call);
	}

	/**
	 * Same mapping as the retry switch in onRequestFailed, plus types 12, 13 and 14; an unknown
	 * type matches no case and the thread ends without a request.
	 */
	private void dispatch() {
		switch (requestType) {
			case 7:
				saveLevel();
				break;
			case 11:
				fetchLevels();
				break;
			case 8:
				saveProgress();
				break;					
			case 9:
				saveNamedProgress();
				break;
			case 1:
				connect();
				break;
			case 5:
				registerAccount();
				break;
			case 0:
				confirmAccount();
				break;
			case 12:
				connectFacebook();
				break;
			case 4:
				sendLevelTried();
				break;
			case 3:
				idle();
				break;
			case 10:
				saveRate();
				break;	
			case 14:
				updateFriends();
				break;
			case 13:
				fetchFriendsCamp();
				break;
			case 15:
				updatePseudo();
				break;
			case 16:
				sendPurchase();
				break;
		}
	}
	
	/**
	 * Posts idGen and token; success needs both status 200 and the body "0". SceneSwitcher.busy is
	 * cleared as soon as a response or exception arrives. A non-200 status shows the maintenance
	 * banner and leaves retryCount unchanged; a 200 with another body only resets the counter.
	 */
	private void confirmAccount(){
		HttpClient httpClient = new SecureHttpClient(activity.getApplicationContext());
		HttpPost httpPost = new HttpPost("https://api.game.example/confirm.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("idgen", Settings.idGen));
			nameValuePairs.add(new BasicNameValuePair("token", Settings.token));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpClient.execute(httpPost);
	        HttpEntity entity = response.getEntity();
	        String answer = "";
	        if (entity != null) {
	            answer = EntityUtils.toString(entity);
	        }
			SceneSwitcher.busy = false;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK
					&& answer.equalsIgnoreCase("0")) {
				Settings.getInstance().confirm();
				retryCount = 10;
				// run the request that was waiting for the confirmation
				if(Settings.pendingRequest != -1) {
					// Settings.pendingRequest holds the request type to run next, with -1 meaning none.
					// requestType is replaced, so later retries target that request, and it runs
					// on this thread.
					requestType = Settings.pendingRequest;
					dispatch();
				}
			} else if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
				TextBanner.show(activity.getString(R.string.maintenance));
			} else {
				retryCount = 10;
			}
		} catch (ClientProtocolException e) {
			SceneSwitcher.busy = false;
			onRequestFailed();
		} catch (IOException e) {
			SceneSwitcher.busy = false;
			onRequestFailed();
		}			
	}

	/**
	 * Sends idGen, token, an os label of "android " followed by the app's version string, and the
	 * platform release. On 200 the body goes to trySetPseudo and both outcomes reset the counter;
	 * a non-200 status shows the maintenance banner without resetting it.
	 */
	private void connect(){
		HttpClient httpClient = new SecureHttpClient(activity.getApplicationContext());
		HttpPost httpPost = new HttpPost("https://api.game.example/connect.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("idgen", Settings.idGen));
			nameValuePairs.add(new BasicNameValuePair("token", Settings.token));
			nameValuePairs.add(new BasicNameValuePair("os", "android " + activity.getString(R.string.version)));
			nameValuePairs.add(new BasicNameValuePair("osversion", Build.VERSION.RELEASE));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpClient.execute(httpPost);
	        HttpEntity entity = response.getEntity();
	        String answer = "";
	        if (entity != null) {
	        	answer = EntityUtils.toString(entity);
	        }
			SceneSwitcher.busy = false;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				if (Settings.getInstance().trySetPseudo(answer)) {
					retryCount = 10;
				} else {
					retryCount = 10;
				}
			} else {
				TextBanner.show(activity.getString(R.string.maintenance));
			}
		} catch (ClientProtocolException e) {
			SceneSwitcher.busy = false;
			onRequestFailed();
		} catch (IOException e) {
			SceneSwitcher.busy = false;
			onRequestFailed();
		}			
	}
	
	/**
	 * Sends the same fields as connect plus the active session's access token. A body accepted by
	 * setPseudo resets the counter, "28" or "29" goes through onRequestFailed as a failure, "30"
	 * or "31" resets the counter, and any other body leaves it unchanged. Its callers here run
	 * under type 12 or 14, neither of which has a retry case, so that failure path only lowers the
	 * counter.
	 */
	private void connectFacebook(){
		HttpClient httpClient = new SecureHttpClient(activity.getApplicationContext());
		HttpPost httpPost = new HttpPost("https://api.game.example/fconnect.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
			nameValuePairs.add(new BasicNameValuePair("tokenfb", Session.getActiveSession().getAccessToken()));
			nameValuePairs.add(new BasicNameValuePair("idgen", Settings.idGen));
			nameValuePairs.add(new BasicNameValuePair("token", Settings.token));
			nameValuePairs.add(new BasicNameValuePair("os", "android " + activity.getString(R.string.version)));
			nameValuePairs.add(new BasicNameValuePair("osversion", Build.VERSION.RELEASE));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpClient.execute(httpPost);
	        HttpEntity entity = response.getEntity();
	        String answer = "";
	        
			if (entity != null) {
	            answer = EntityUtils.toString(entity);
	        }

	        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	        	if  (Settings.getInstance().setPseudo(answer)) {
					retryCount = 10;
				} else if (answer.equalsIgnoreCase("28") || answer.equalsIgnoreCase("29")) {
					onRequestFailed();
				} else if (answer.equalsIgnoreCase("30") | answer.equalsIgnoreCase("31")) {
					retryCount = 10;
				}
	        } else {
	        	TextBanner.show(activity.getString(R.string.maintenance));
	    		retryCount = 10;
	        }
		} catch (ClientProtocolException e) {
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
	}

	/**
	 * Target of type 3 in both switches; sends nothing.
	 */
	private void idle() {
		// does nothing
	}

	/**
	 * Reports an attempt on the selected level with the usual identity choice; the body is not
	 * read, and a non-200 status shows the maintenance banner.
	 */
	private void sendLevelTried() {
		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/lvltried.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(5);

			Session session = Session.getActiveSession();
			if (session.isOpened() & Main.currentUser != null) {
				nvps.add(new BasicNameValuePair("idfb", Main.currentUser.getId()));
				nvps.add(new BasicNameValuePair("tokenfb", session.getAccessToken()));
			} else {
				nvps.add(new BasicNameValuePair("idgen", Settings.idGen));
				nvps.add(new BasicNameValuePair("token", Settings.token));
			}
			
			nvps.add(new BasicNameValuePair("idlevel", LevelList.entries.get(LevelList.selectedIndex).level.id));

			httppost.setEntity(new UrlEncodedFormEntity(nvps));

			HttpResponse response = httpclient.execute(httppost);
	       
	        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				retryCount = 10;
			} else {
				TextBanner.show(activity.getString(R.string.maintenance));
				retryCount = 10;
			}
		} catch (ClientProtocolException e) {
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
	}
	
	/**
	 * Sends only the os label and platform release. When saveCredentials accepts the body,
	 * confirmAccount runs at once on this thread while requestType is still 5, so a transport
	 * failure during confirmation retries the whole registration. A body of "4" leaves the counter
	 * unchanged; every other outcome resets it.
	 */
	private void registerAccount(){

		HttpClient httpClient = new SecureHttpClient(activity.getApplicationContext());
		HttpPost httpPost = new HttpPost("https://api.game.example/register.php");
		
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("os", "android " + activity.getString(R.string.version)));
			nameValuePairs.add(new BasicNameValuePair("osversion", Build.VERSION.RELEASE));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpClient.execute(httpPost);
	        HttpEntity entity = response.getEntity();
	        String answer = "";
	        if (entity != null) {
	            answer = EntityUtils.toString(entity);
	        }
			SceneSwitcher.busy = false;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				if (Settings.getInstance().saveCredentials(answer)) {
					confirmAccount();
					// Runs after confirmAccount returns, so decrements made by failures during
					// confirmation are cleared here.
					retryCount = 10;
				} else if (answer.equalsIgnoreCase("3")){
					retryCount = 10;
				} else if (!answer.equalsIgnoreCase("4")){
					retryCount = 10;
				}
			} else {
				TextBanner.show(activity.getString(R.string.maintenance));
				retryCount = 10;
			}
		} catch (ClientProtocolException e) {
			SceneSwitcher.busy = false;
			onRequestFailed();
		} catch (IOException e) {
			SceneSwitcher.busy = false;
			onRequestFailed();
		}
	}

	/**
	 * Uploads Settings.uploadLevelName and uploadLevelData with the usual identity choice, adding
	 * idlevel only when getLong returns something other than -1 for that name. On 200 the body and
	 * name go to handleUploadResult. On a transport exception Settings.uploadPending is cleared
	 * before the retry.
	 */
	private void saveLevel() {
		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/savelevel.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(10);

			Session session = Session.getActiveSession();
			if (session.isOpened() & Main.currentUser != null) {
				nvps.add(new BasicNameValuePair("idfb", Main.currentUser.getId()));
				nvps.add(new BasicNameValuePair("tokenfb", session.getAccessToken()));
			} else {
				nvps.add(new BasicNameValuePair("idgen", Settings.idGen));
				nvps.add(new BasicNameValuePair("token", Settings.token));
			}

		    String levelName = Settings.uploadLevelName;
		    long id = Settings.getInstance().getLong(levelName);
			if (id != -1) {
				nvps.add(new BasicNameValuePair("idlevel", String.valueOf(id)));
			}
			nvps.add(new BasicNameValuePair("name", levelName));
			nvps.add(new BasicNameValuePair("data", Settings.uploadLevelData));
			nvps.add(new BasicNameValuePair("trame", "1"));
			nvps.add(new BasicNameValuePair("oh", (Settings.lowQualityMode ? "1" : "0")));
			nvps.add(new BasicNameValuePair("impacts", String.valueOf(Settings.campaignTotal)));
			nvps.add(new BasicNameValuePair("shots", String.valueOf(Settings.lastLevel)));
		    nvps.add(new BasicNameValuePair("time", String.valueOf(Settings.elapsedMillis)));

			httppost.setEntity(new UrlEncodedFormEntity(nvps));

			HttpResponse response = httpclient.execute(httppost);
	        HttpEntity entity = response.getEntity();

	        String answer = "";

	        if (entity != null) {
	            answer = EntityUtils.toString(entity);
	        }
	        
	        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Settings.getInstance().handleUploadResult(answer, levelName);
				retryCount = 10;
			} else {
				TextBanner.show(activity.getString(R.string.maintenance));
				retryCount = 10;
			}
		} catch (ClientProtocolException e) {
			Settings.uploadPending = false;
			onRequestFailed();
		} catch (IOException e) {
			Settings.uploadPending = false;
			onRequestFailed();
		}
	}

	/**
	 * Requests levels using the sort key, direction and index from Settings. The difficulty and
	 * hdone flags are sent with empty values when set, so the request carries them by name alone;
	 * date is sent only when listDate is non-null. A non-200 status shows the maintenance banner
	 * and clears SceneSwitcher.started.
	 */
	private void fetchLevels() {
		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/getlevels.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(11);

			Session session = Session.getActiveSession();
			if (session.isOpened() & Main.currentUser != null) {
				nvps.add(new BasicNameValuePair("idfb", Main.currentUser.getId()));
				nvps.add(new BasicNameValuePair("tokenfb", session.getAccessToken()));
			} else {
				nvps.add(new BasicNameValuePair("idgen", Settings.idGen));
				nvps.add(new BasicNameValuePair("token", Settings.token));
			}
			
			nvps.add(new BasicNameValuePair("sort", Settings.sortKey));
			if (Settings.easyMode) {
				nvps.add(new BasicNameValuePair("easy", ""));
			}
			if (Settings.mediumMode) {
				nvps.add(new BasicNameValuePair("medium", ""));
			}
			if (Settings.hardMode) {
				nvps.add(new BasicNameValuePair("hard", ""));
			}
			if (Settings.nightmareMode) {
				nvps.add(new BasicNameValuePair("nmare", ""));
			}
			if (Settings.hardDone) {
				nvps.add(new BasicNameValuePair("hdone", ""));
			}
			if (Settings.listDate != null) {
				nvps.add(new BasicNameValuePair("date", Settings.listDate));
			}
			// Read once so the same value fills the sens field and decides between appending for
			// "1" and prepending for anything else.
			String order = Settings.listDirection;
			nvps.add(new BasicNameValuePair("sens", order));
			nvps.add(new BasicNameValuePair("index", Settings.listIndex));

			httppost.setEntity(new UrlEncodedFormEntity(nvps));

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();

			String answer = "";

			if (entity != null) {
				answer = EntityUtils.toString(entity);
			}
			
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				if(order.equals("1")){
					LevelList.getInstance().appendLevels(answer);
				} else {
					LevelList.getInstance().prependLevels(answer);
				}
				retryCount = 10;
			} else {
				TextBanner.show(activity.getString(R.string.maintenance));
				SceneSwitcher.started = false;
				retryCount = 10;
			}
		} catch (ClientProtocolException e) {
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
	}
	
	/**
	 * Saves time and shot count for the selected level; on 200 the body goes to
	 * LevelList.onProgressSaved, and any other status only resets the counter without a banner.
	 */
	private void saveProgress(){
		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/saveprogress.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(5);

			Session session = Session.getActiveSession();
			if (session.isOpened() & Main.currentUser != null) {
				nvps.add(new BasicNameValuePair("idfb", Main.currentUser.getId()));
				nvps.add(new BasicNameValuePair("tokenfb", session.getAccessToken()));
			} else {
				nvps.add(new BasicNameValuePair("idgen", Settings.idGen));
				nvps.add(new BasicNameValuePair("token", Settings.token));
			}
			
			nvps.add(new BasicNameValuePair("idlevel", LevelList.entries.get(LevelList.selectedIndex).level.id));
			nvps.add(new BasicNameValuePair("time", String.valueOf(Settings.elapsedMillis)));
			nvps.add(new BasicNameValuePair("shots", String.valueOf(Settings.lastLevel)));

			httppost.setEntity(new UrlEncodedFormEntity(nvps));

			HttpResponse response = httpclient.execute(httppost);
	        HttpEntity entity = response.getEntity();

	        String answer = "";

	        if (entity != null) {
	            answer = EntityUtils.toString(entity);
	        }

	        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				LevelList.getInstance().onProgressSaved(answer);
				retryCount = 10;
			} else {
				retryCount = 10;
			}
		} catch (ClientProtocolException e) {
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
	}

	/**
	 * Waits for cacheKey as fetchFriendsCamp does, then saves time and shot count under that level
	 * name. On 200, if the Facebook session is open, Main.loggedIn is set and cacheKey still names
	 * the same level, it triggers SceneSwitcher.fetchFriendsCamp.
	 */
	private void saveNamedProgress(){

		// wait until the level name is set
		while(Settings.cacheKey == null){
			try {
				// Interrupts are swallowed here too; only a non-null cacheKey ends the loop.
				this.sleep(30);
			} catch (InterruptedException e) {
			}
		}
		
		String levelName = new String(Settings.cacheKey);
		HttpClient httpclient = new SecureHttpClient(activity.getApplicationContext());

		HttpPost httppost = new HttpPost("https://api.game.example/saveprogresso.php");

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(5);

			Session session = Session.getActiveSession();
			if (session.isOpened() & Main.currentUser != null) {
				nvps.add(new BasicNameValuePair("idfb", Main.currentUser.getId()));
				nvps.add(new BasicNameValuePair("tokenfb", session.getAccessToken()));
			} else {
				nvps.add(new BasicNameValuePair("idgen", Settings.idGen));
				nvps.add(new BasicNameValuePair("token", Settings.token));
			}
			
			nvps.add(new BasicNameValuePair("namelvl", levelName));
		    nvps.add(new BasicNameValuePair("time", String.valueOf(Settings.elapsedMillis)));
			nvps.add(new BasicNameValuePair("shots", String.valueOf(Settings.lastLevel)));

			httppost.setEntity(new UrlEncodedFormEntity(nvps));

			HttpResponse response = httpclient.execute(httppost);
	
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				retryCount = 10;
				if (Session.getActiveSession().isOpened() && Main.loggedIn && levelName.equalsIgnoreCase(Settings.cacheKey)) {
					SceneSwitcher.fetchFriendsCamp();
				}
			} else {
				retryCount = 10;
			}
		} catch (ClientProtocolException e) {
			onRequestFailed();
		} catch (IOException e) {
			onRequestFailed();
		}
	}
	
}
