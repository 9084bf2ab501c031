/*
 * Account reply shared by several calls: a success flag and error message, then the user's id,
 * points, contact fields, names, picture, Facebook id, username, password and premium flag.
 * ErrCode is stored but has no getter, and there are no setters, so an instance only carries what
 * the reply held.
 */
package com.valrorel.arco.model;

/**
 * Account reply of login, register, Facebook login and profile edit.
 */
public class UserObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private int UserId;
    private int UserPoint;
    private String Email;
    private String Phone;
    private String ProfilePicture;
    private String FirstName;
    private String LastName;
    private String FacebookId;
    private String Username;
    private String Password;
    private boolean IsPrimium;
    /**
     * Held as a String, like the three counters below it, so a caller must parse the text before
     * doing arithmetic, and a field absent from the reply stays null.
     */
    private String Coin;
    private String NumMyMusic;
    private String NumHistory;
    private String NumMyFavorite;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public int getUserId() {
        return UserId;
    }

    public int getUserPoint() {
        return UserPoint;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getFacebookId() {
        return FacebookId;
    }

    public String getUsername() {
        return Username;
    }

    public String getPassword() {
        return Password;
    }

    public boolean isIsPrimium() {
        return IsPrimium;
    }

    public String getCoin() {
        return Coin;
    }

    public String getNumMyMusic() {
        return NumMyMusic;
    }

    public String getNumHistory() {
        return NumHistory;
    }

    public String getNumMyFavorite() {
        return NumMyFavorite;
    }
}
