/*
 * Wraps a chat result made of a success flag, an error code and message, and a list of ChatsEntity
 * messages. Each accessor reads or writes one field directly. The list the getter returns is the
 * same object that was set, so changes made through it show up in the holder. Nothing here ties
 * the flag to the code or the message.
 */
package com.valrorel.arco.model;

import java.util.List;

public class ChatObject {


    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private List<ChatsEntity> Chats;
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public void setErrMessage(String ErrMessage) {
        this.ErrMessage = ErrMessage;
    }

    public List<ChatsEntity> getChats() {
        return Chats;
    }

    public void setChats(List<ChatsEntity> Chats) {
        this.Chats = Chats;
    }

    /**
     * One chat message; IsUser marks which side wrote it, and every entry keeps both UserImage and
     * AdminImage whatever that flag holds.
     */
    public static class ChatsEntity {


        private int Id;
        private String Message;
        private boolean IsUser;
        private int UserId;
        private String UserImage;
        private String AdminImage;
        /**
         * Datetime stays a raw string; nothing here parses or sorts it, so the list keeps whatever
         * order it was set with.
         */
        private String Datetime;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public boolean isIsUser() {
            return IsUser;
        }

        public void setIsUser(boolean IsUser) {
            this.IsUser = IsUser;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserImage() {
            return UserImage;
        }

        public void setUserImage(String UserImage) {
            this.UserImage = UserImage;
        }

        public String getAdminImage() {
            return AdminImage;
        }

        public void setAdminImage(String AdminImage) {
            this.AdminImage = AdminImage;
        }

        public String getDatetime() {
            return Datetime;
        }

        public void setDatetime(String Datetime) {
            this.Datetime = Datetime;
        }
    }
}
