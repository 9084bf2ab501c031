/*
 * Carries a MyCoin count and a list of CoinListEntity entries, each holding coin and bonus counts,
 * an integer price, a package name and a title, all passed through plain accessors.
 */
package com.valrorel.arco.model;

import java.util.List;

public class CoinObject {

  private int MyCoin;
  private List<CoinListEntity> CoinList;
  public void setMyCoin(int MyCoin) {
   this.MyCoin = MyCoin;
  }
  public void setCoinList(List<CoinListEntity> CoinList) {
   this.CoinList = CoinList;
  }
  public int getMyCoin() {
   return MyCoin;
  }
  public List<CoinListEntity> getCoinList() {
   return CoinList;
  }

  /**
   * CoinListEntity is an inner class, not static, so code outside CoinObject can only build one
   * through an existing CoinObject instance, as in outer.new CoinListEntity().
   */
  public class CoinListEntity {

    private int Id;
    /**
     * NumberCoin and BonusCoin are kept apart and no total is computed here; for 100 coins with a
     * 20 bonus, the sum of 120 is left to whoever reads them.
     */
    private int NumberCoin;
    private int BonusCoin;
    private int Price;
    private String PackageName;
    private String Title;
    public void setId(int Id) {
     this.Id = Id;
    }
    public void setNumberCoin(int NumberCoin) {
     this.NumberCoin = NumberCoin;
    }
    public void setBonusCoin(int BonusCoin) {
     this.BonusCoin = BonusCoin;
    }
    public void setPrice(int Price) {
     this.Price = Price;
    }
    public void setPackageName(String PackageName) {
     this.PackageName = PackageName;
    }
    public void setTitle(String Title) {
     this.Title = Title;
    }
    public int getId() {
     return Id;
    }
    public int getNumberCoin() {
     return NumberCoin;
    }
    public int getBonusCoin() {
     return BonusCoin;
    }
    public int getPrice() {
     return Price;
    }
    public String getPackageName() {
     return PackageName;
    }
    public String getTitle() {
     return Title;
    }

  }

}
