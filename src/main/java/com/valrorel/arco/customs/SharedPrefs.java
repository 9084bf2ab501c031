/*
 * Keeps the signed-in user's profile, counters and settings in one private SharedPreferences file
 * named after this class. getInstance creates the single instance lazily from the first context it
 * receives. Every setter writes one key with apply, which updates memory at once and saves to disk
 * in the background. Getters return a fixed default when a key is missing.
 */
package com.valrorel.arco.customs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    protected static final String TAG = SharedPrefs.class.getSimpleName();

    /**
     * Shared by all callers for the life of the process once created.
     */
    private static SharedPrefs instance;

    private SharedPreferences prefs;

    private Context context;

    private SharedPrefs(Context context) {
        super();

        // An Application context is kept as it is; any other context is swapped for its
        // application context, so the context field never holds an Activity.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }


        prefs = context.getSharedPreferences(SharedPrefs.class.getName(), Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        // Only the first call's context is used; later arguments are ignored.
        if (SharedPrefs.instance == null) {
            SharedPrefs.instance = new SharedPrefs(context);
        }

        return SharedPrefs.instance;
    }

    /**
     * Removes every key, so afterwards each getter returns its default; getNoti, for example,
     * returns true again.
     */
    public void clearPrefs() {
        SharedPreferences.Editor editor = prefs.edit();

        editor.clear();
        editor.apply();
    }

    /**
     * Each setter opens its own editor, so two setters in a row make two separate writes.
     */
    public void setUserId(int UserId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("UserId", UserId);
        editor.apply();
    }

    public int getUserId() {

        // 0 is returned when no user id has been saved.
        return prefs.getInt("UserId", 0);
    }

    public void setUserPoint(int UserPoint) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("UserPoint", UserPoint);
        editor.apply();
    }

    public int getUserPoint() {

        return prefs.getInt("UserPoint", 0);
    }

    public void setEmail(String Email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Email", Email);
        editor.apply();
    }

    public String getUserEmail() {

        // Reads the key Email, the one setEmail writes.
        return prefs.getString("Email", null);
    }


    public void setPhone(String Phone) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Phone", Phone);
        editor.apply();
    }

    public String getUserPhone() {

        return prefs.getString("Phone", null);
    }

    public void setProfilePicture(String ProfilePicture) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ProfilePicture", ProfilePicture);
        editor.apply();
    }

    public String getProfilePicture() {

        return prefs.getString("ProfilePicture", null);
    }

    public void setFirstName(String FirstName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FirstName", FirstName);
        editor.apply();
    }

    public String getFirstName() {

        return prefs.getString("FirstName", null);
    }

    public void setLastName(String LastName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LastName", LastName);
        editor.apply();
    }

    public String getLastName() {

        return prefs.getString("LastName", null);
    }

    public void setFacebookId(String FacebookId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FacebookId", FacebookId);
        editor.apply();
    }

    public String getFacebookId() {

        return prefs.getString("FacebookId", null);
    }

    public void setUsername(String Username) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Username", Username);
        editor.apply();
    }

    public String getUsername() {

        return prefs.getString("Username", null);
    }

    public void setPassword(String Password) {
        // The password is not kept on the device, where backups could read it: a stored one is removed.
        SharedPreferences.Editor editor = prefs.edit();
        // After this, getPassword returns null.
        editor.remove("Password");
        editor.apply();
    }

    public String getPassword() {

        return prefs.getString("Password", null);
    }


    /**
     * Stored as a boolean that defaults to false, so a user counts as not premium until this is
     * set.
     */
    public void setIsPrimium(boolean IsPrimium) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("IsPrimium", IsPrimium);
        editor.apply();

    }

    public boolean getIsPrimium() {

        return prefs.getBoolean("IsPrimium", false);
    }


    /**
     * Coin is a string that defaults to null, unlike the count keys below, which default to "0".
     */
    public void setCoin(String Coin) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("Coin", Coin);
        editor.apply();

    }

    public String getCoin() {

        return prefs.getString("Coin", null);
    }

    /**
     * The counts are stored as strings and default to "0" rather than null, so callers get
     * number-like text even before anything is saved.
     */
    public void setnumMyMusic(String numMyMusic) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("numMyMusic", numMyMusic);
        editor.apply();

    }

    public String getnumMyMusic() {

        return prefs.getString("numMyMusic", "0");
    }

    public void setnumMyFavorite(String numMyFavorite) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("numMyFavorite", numMyFavorite);
        editor.apply();

    }

    public String getnumMyFavorite() {

        return prefs.getString("numMyFavorite", "0");
    }


    /**
     * Writes the key numHistory, which getnumHistory reads.
     */
    public void setnumnumHistory(String numHistory) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("numHistory", numHistory);
        editor.apply();

    }

    public String getnumHistory() {

        return prefs.getString("numHistory", "0");
    }
    public void setNoti(boolean noti) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("noti", noti);
        editor.apply();

    }

    public boolean getNoti() {

        // Notifications default to on when nothing has been stored.
        return prefs.getBoolean("noti", true);
    }
}
