/*
 * Carries a premium listing result: a coin balance, a premium flag, a message, a success flag with
 * error code and message, and a list of PremiumListEntity packages. Message and ErrMessage are
 * separate strings, so one can be set while the other stays null. Every accessor reads or writes
 * one field with no checks.
 */
package com.valrorel.arco.model;

import java.util.List;

public class PremiumListObject {
    /**
     * MyCoin is a String here, while CoinObject keeps its MyCoin as an int, so a value moving
     * between them needs converting, for example "150" to 150.
     */
    private String MyCoin;
    /**
     * Spelled IsPremium here, with the getter isIsPremium, unlike the IsPrimium spelling used by
     * MainObject and MusiclistObject.
     */
    private boolean IsPremium;
    private String Message;
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private List<PremiumListEntity> PremiumList;
    public void setMyCoin(String MyCoin) {
        this.MyCoin = MyCoin;
    }
    public void setIsPremium(boolean IsPremium) {
        this.IsPremium = IsPremium;
    }
    public void setMessage(String Message) {
        this.Message = Message;
    }
    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }
    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }
    public void setErrMessage(String ErrMessage) {
        this.ErrMessage = ErrMessage;
    }
    public void setPremiumList(List<PremiumListEntity> PremiumList) {
        this.PremiumList = PremiumList;
    }
    public String getMyCoin() {
        return MyCoin;
    }
    public boolean isIsPremium() {
        return IsPremium;
    }
    public String getMessage() {
        return Message;
    }
    public boolean isIsSuccess() {
        return IsSuccess;
    }
    public int getErrCode() {
        return ErrCode;
    }
    public String getErrMessage() {
        return ErrMessage;
    }
    public List<PremiumListEntity> getPremiumList() {
        return PremiumList;
    }


    public static class PremiumListEntity {
        private int Id;
        private String Title;
        /**
         * Price is a plain int, with no currency or unit stored alongside it.
         */
        private int Price;
        /**
         * Image and Imageios are separate strings, and neither falls back to the other when unset.
         */
        private String Image;
        private String Imageios;
        private String PackageName;
        public void setId(int Id) {
            this.Id = Id;
        }
        public void setTitle(String Title) {
            this.Title = Title;
        }
        public void setPrice(int Price) {
            this.Price = Price;
        }
        public void setImage(String Image) {
            this.Image = Image;
        }
        public void setImageios(String Imageios) {
            this.Imageios = Imageios;
        }
        public void setPackageName(String PackageName) {
            this.PackageName = PackageName;
        }
        public int getId() {
            return Id;
        }
        public String getTitle() {
            return Title;
        }
        public int getPrice() {
            return Price;
        }
        public String getImage() {
            return Image;
        }
        public String getImageios() {
            return Imageios;
        }
        public String getPackageName() {
            return PackageName;
        }

    }

}
