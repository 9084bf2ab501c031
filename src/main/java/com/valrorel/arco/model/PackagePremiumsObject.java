/*
 * Holds a result with a success flag, an error code and message, and a list of
 * PackagePremiumsEntity entries, each with an image, a title and a package name. Unlike
 * PremiumListEntity, these entries carry no id or price, only the three strings. Lists are shared
 * by reference with whoever set them.
 */
package com.valrorel.arco.model;

import java.util.List;

public class PackagePremiumsObject {

  private boolean IsSuccess;
  private int ErrCode;
  private String ErrMessage;
  private List<PackagePremiumsEntity> PackagePremiums;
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
  public List<PackagePremiumsEntity> getPackagePremiums() {
   return PackagePremiums;
  }
  public void setPackagePremiums(List<PackagePremiumsEntity> PackagePremiums) {
   this.PackagePremiums = PackagePremiums;
  }

  public static class PackagePremiumsEntity {
    private String Image;
    private String Title;
    /**
     * PackageName is a free string; nothing here checks it against the names held in
     * CoinListEntity or PremiumListEntity.
     */
    private String PackageName;
    public String getImage() {
      return Image;
    }
    public void setImage(String Image) {
      this.Image = Image;
    }
    public String getTitle() {
      return Title;
    }
    public void setTitle(String Title) {
      this.Title = Title;
    }
    public String getPackageName() {
      return PackageName;
    }
    public void setPackageName(String PackageName) {
      this.PackageName = PackageName;
    }

  }

}
