/*
 * Keeps the app's session state in static fields and stores part of it in the default Realm: the
 * single DeviceSettings row and the UserProfile table. loadDeviceSettings must run before the
 * persisting setters take effect on disk, because it creates the row that saveSetting needs. Until
 * then, each setter still updates its field. getUser lazily copies the stored profile into a
 * detached object. saveUser and parseUser replace that cached profile, from a callback object or
 * from a server JSON response. init must run first, since getUser and checkConnectivity read
 * appContext.
 */
package com.alvalix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.JsonObject;

import com.alvalix.data.BluetoothStatus;
import com.alvalix.data.DeviceSettings;
import com.alvalix.data.UserProfile;
import com.alvalix.services.DataRequestService;

import io.realm.Realm;

/**
 * Process-wide session state held in static fields. Setters that call saveSetting mirror their
 * value into the single DeviceSettings row. Pending reminders, sync time, timestamp, last update and
 * session count live in memory only.
 */
public class AppStatus {

	private AppStatus() {

	}

	/**
	 * The only AppStatus object. It exists solely for the instance method checkConnectivity; every
	 * other member is static.
	 */
	private static AppStatus instance = new AppStatus();
	/**
	 * Set by init to the application context, which outlives any activity. It is null until init
	 * runs.
	 */
	static Context appContext;

	ConnectivityManager connectivityManager;

	/**
	 * Created once at class load. getBraceletData returns this same object, so callers change the
	 * shared status in place.
	 */
	private static BluetoothStatus braceletData = new BluetoothStatus();

	private static String macAddress = "";
	private static boolean logged = false;

	private static String userId = "";

	/**
	 * Starts true and is overwritten by loadDeviceSettings. A newly created settings row sets it
	 * to false.
	 */
	private static boolean termsAccepted = true;
	public static String partnerId = "";
	public static int lastHeartRate = -1;

	private static long lastUpdate = 0;
	private static long lastConnectTime = 0;

	private static long timestamp = 0;

	private static int sessionCount = 0;
	private static int pendingReminders = 0;

	private static long syncTime = 0;

	public static int longInterval = 300;
	public static int shortInterval = 120;

	/**
	 * Must run before getUser or checkConnectivity, which both use appContext.
	 */
	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static Context getContext()
	{
		return appContext;
	}
	public static AppStatus getInstance() {
		return instance;
	}

	/**
	 * Writes to Realm before updating the field. If no settings row exists yet, saveSetting skips
	 * the write and only the in-memory value changes.
	 */
	public static void setSkinColor(int color)
	{

		Log.d("AppStatus", "Saving user's skin color");
		saveSetting("SkinColor", color);

		skinColor = color;

	}

	public static long getTimestamp() {
		return timestamp;
	}


	public static boolean isLogged() {
		return logged;
	}

	public static String getMacAddress() {
		return macAddress;
	}

	private static int pinCode;

	public static int getPinCode() {
		return pinCode;
	}

	public static int getSessionCount() {
		return sessionCount;
	}

	public static int getPendingReminders() {
		return pendingReminders;
	}

	/**
	 * Stays -1 until loadDeviceSettings replaces it with the stored value or with the default of a
	 * new row.
	 */
	private static int skinColor = -1;

	public static int getSkinColor() {
		return skinColor;
	}

	public static boolean isTermsAccepted() {
		return termsAccepted;
	}

	/**
	 * Cached profile. It is filled by getUser, saveUser or parseUser and stays null until one of
	 * them succeeds.
	 */
	private static UserProfile user = null;

	/**
	 * Loads the profile only while the cache is empty. It reads the first stored UserProfile and
	 * copies each field into a new unmanaged object, so the cache does not depend on the Realm
	 * instance opened here. It returns null when no valid profile is stored and tries the lookup
	 * again on the next call.
	 */
	public static UserProfile getUser() {

		if (user == null) {

			Realm.init(appContext);
			UserProfile newUser = Realm.getDefaultInstance().where(UserProfile.class).findFirst();
			if (newUser != null && newUser.isValid()) {
				user = new UserProfile();
				user.setUserId(newUser.getUserIdString());
				user.setName(newUser.getName());
				user.setBirthday(newUser.getBirthday());
				user.setGender(newUser.getGender());
				user.setWeight(newUser.getWeight());
				user.setHeight(newUser.getHeight());
				user.setHeartProblem(newUser.isHeartProblem());
				user.setInBed(newUser.isInBed());
				user.setTakeMedicine(newUser.isTakeMedicine());
				user.setTotalMedicine(newUser.getTotalMedicine());
				user.setPhotoUrl(newUser.getPhotoUrl());
			}
		}

		return user;

	}

	public static String getUserId() {
		return userId;
	}

	/**
	 * Reads the row and, when it is missing, creates it inside one write transaction. Any
	 * exception cancels the transaction.
	 */
	public static void loadDeviceSettings() {

		Log.d("AppStatus", "Getting MacAddress");

		Realm realm = Realm.getDefaultInstance();

		realm.beginTransaction();

		try {

			DeviceSettings settings = realm.where(DeviceSettings.class).findFirst();

			if (settings != null) {

				macAddress = settings.getMacAddress();
				pinCode = settings.getPinCode();
				logged = settings.isLogged();
				// The column that saveSetting("UserId") writes.
				userId = settings.getUserId();
				termsAccepted = settings.isTermsAccepted();
				skinColor = settings.getSkinColor();

			} else {

				// First run. This creates the row that saveSetting requires and mirrors its
				// default values into the fields.
				settings = realm.createObject(DeviceSettings.class);

				settings.setMacAddress("");
				settings.setPinCode(0);
				settings.setLogged(false);
				settings.setUserId("");
				settings.setTermsAccepted(false);
				settings.setSkinColor(-6196);

				macAddress = "";
				pinCode = 0;
				logged = false;
				userId = "";
				termsAccepted = false;
				skinColor = -6196;
			}

			realm.commitTransaction();

		} catch (Exception ex) {

			realm.cancelTransaction();
		}
	}

	/**
	 * Clears login state through the persisting setters and then stops DataRequestService. Skin
	 * color and the cached user are not touched.
	 */
	public static void reset() {

		setMacAddress("");
		setLogged(false);
		setUserId("");
		setPinCode(0);
		setTermsAccepted(false);

		DataRequestService.stopRunning();
	}

	/**
	 * Returns true only when an active network exists and is both available and connected. A null
	 * context or a service failure throws inside the try, is logged, and yields false.
	 */
	public boolean checkConnectivity() {
		boolean enabled = false;
		try {
			connectivityManager = (ConnectivityManager) appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			if ((networkInfo != null)
					&& (networkInfo.isAvailable())
					&& (networkInfo.isConnected())) {
				enabled = true;
			}

		} catch (Exception e) {
			Log.e("CheckConnectivity", e.toString());
		}
		return enabled;
	}


	/**
	 * Replaces the stored profile with a copy of data in one transaction. If the transaction fails
	 * it is cancelled, but the cache and user id below are still updated.
	 */
	public static void saveUser(com.alvalix.callbacks.UserProfile data)
	{
		UserProfile current = (UserProfile)data;

		Realm realm = Realm.getDefaultInstance();

		realm.beginTransaction();

		try
		{

			// Deleting every existing profile first keeps at most one UserProfile stored, which is
			// the one getUser reads.
			realm.where(UserProfile.class).findAll().deleteAllFromRealm();

			Log.d("SetUser", "Saving user into Realm");

			UserProfile user = realm.createObject(UserProfile.class);

			user.setUserId(current.getUserIdString());
			user.setName(current.getName());
			user.setBirthday(current.getBirthday());
			user.setGender(current.getGender());
			user.setWeight(current.getWeight());
			user.setHeight(current.getHeight());
			user.setHeartProblem(current.isHeartProblem());
			user.setInBed(current.isInBed());
			user.setTakeMedicine(current.isTakeMedicine());
			user.setTotalMedicine(current.getTotalMedicine());
			user.setPhotoUrl(current.getPhotoUrl());

			realm.commitTransaction();
		}
		catch (Exception ex)
		{
			realm.cancelTransaction();
		}

		// This assigns the static cache, because the local user variable is scoped to the try
		// block.
		user = current;
		// Persists the id into the settings row through saveSetting.
		setUserId(user.getUserIdString());
	}

	public static void setTermsAccepted(boolean value) {

		Log.d("AppStatus", "Saving terms of use value");
		saveSetting("Terms", value);

		termsAccepted = value;
	}

	public static void setPendingReminders(int count) {

		pendingReminders = count;
	}

	public static void setSyncTime(long timestamp)
	{
		syncTime = timestamp;
	}

	public static void setTimestamp(long timestamp) {
		AppStatus.timestamp = timestamp;
	}


	public static void setUserId(String id) {

		saveSetting("UserId", id);

		userId = id;
	}

	public static long getLastUpdate()
	{
		return lastUpdate;
	}

	public static void setSessionCount(int value) {
		sessionCount = value;
	}

	public static void setLastUpdate(long value)
	{
		lastUpdate = value;
	}

	/**
	 * Builds a fresh profile from the JSON fields. A missing or unconvertible field ends the try
	 * block: fields already copied are kept and later ones stay unset. pin_code goes through
	 * setPinCode and is persisted, while userId is set in memory only, unlike with setUserId.
	 * partner_id is read outside the try, so if it is absent a NullPointerException reaches the
	 * caller.
	 */
	public static void parseUser(JsonObject userData) {

		user = new UserProfile();

		try {

			user.setUserId(userData.get("user_id").getAsString());
			setPinCode(userData.get("pin_code").getAsInt());
			user.setWeight(userData.get("weight").getAsDouble());
			user.setName(userData.get("user_name").getAsString());
			user.setBirthday(userData.get("birthday").getAsString());
			user.setGender(userData.get("gender").getAsString());
			user.setHeight(userData.get("height").getAsDouble());
		}
		catch (Exception ex)
		{
			Log.e("setUser", ex.toString());
		}

		userId = user.getUserIdString();

		partnerId = userData.get("partner_id").getAsString();
	}

	public static void setPinCode(int value)
	{
		Log.d("AppStatus", "Saving user's pincode");

		saveSetting("PinCode", value);

		pinCode = value;
	}
	public static void setLogged(boolean value)
	{
		Log.d("AppStatus", "Saving Logged information");

		saveSetting("Logged", value);

		logged = value;
	}

	public static void setMacAddress(String macAddress) {

		Log.d("AppStatus", "Saving MacAddress");

		saveSetting("MacAdress", macAddress);

		AppStatus.macAddress = macAddress;

	}

	/**
	 * Writes one named value into the settings row. The name is matched case-insensitively, and
	 * the value must be the boxed type the chosen setter casts to. A wrong type throws
	 * ClassCastException, which cancels the transaction. If there is no row, nothing is written.
	 * An unknown name commits with no change.
	 */
	private static void saveSetting(String name, Object value) {

		Realm realm = Realm.getDefaultInstance();

		realm.beginTransaction();

		try
		{
			DeviceSettings settings = realm.where(DeviceSettings.class).findFirst();

			if (settings == null)
			{
				realm.cancelTransaction();
				return;
			}

			// The key spelling here must match the string passed by setMacAddress, or the MAC
			// address is never stored.
			if (name.equalsIgnoreCase("MacAdress"))
			{
				settings.setMacAddress((String)value);
			}

			if (name.equalsIgnoreCase("PinCode"))
			{
				settings.setPinCode((Integer)value);
			}

			if (name.equalsIgnoreCase("UserId"))
			{
				settings.setUserId((String)value);
			}

			if (name.equalsIgnoreCase("Logged"))
			{
				settings.setLogged((Boolean)value);
			}

			if (name.equalsIgnoreCase("Terms"))
			{
				settings.setTermsAccepted((Boolean)value);
			}

			if (name.equalsIgnoreCase("SkinColor"))
			{
				settings.setSkinColor((Integer)value);
			}

			realm.commitTransaction();
		}
		catch (Exception ex)
		{
			realm.cancelTransaction();
		}
	}

	public static void setLastConnectTime(long value)
	{
		lastConnectTime = value;
	}


	public static BluetoothStatus getBraceletData() {
		return braceletData;
	}

}
