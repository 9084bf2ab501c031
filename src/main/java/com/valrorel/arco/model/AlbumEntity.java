/*
 * Holds one album's id, name and image string as mutable fields with a setter and getter each;
 * until a setter runs, the id reads 0 and both strings read null.
 */
package com.valrorel.arco.model;

public class AlbumEntity {


  private int AlbumId;
  private String AlbumName;
  private String AlbumImage;
  public void setAlbumId(int AlbumId) {
   this.AlbumId = AlbumId;
  }
  public void setAlbumName(String AlbumName) {
   this.AlbumName = AlbumName;
  }
  public void setAlbumImage(String AlbumImage) {
   this.AlbumImage = AlbumImage;
  }
  public int getAlbumId() {
   return AlbumId;
  }
  public String getAlbumName() {
   return AlbumName;
  }
  public String getAlbumImage() {
   return AlbumImage;
  }

}
