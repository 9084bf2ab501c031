/*
 * Pairs one playlist name with a list of ThemePlaylistObject entries; PlaylistObject holds a list
 * of these, which gives two levels of nesting.
 */
package com.valrorel.arco.model;

import java.util.List;

public class PlaylistDetailObject {


  private String PlayListName;
  private List<ThemePlaylistObject> PlayListData;
  public String getPlayListName() {
   return PlayListName;
  }
  public void setPlayListName(String PlayListName) {
   this.PlayListName = PlayListName;
  }
  public List<ThemePlaylistObject> getPlayListData() {
   return PlayListData;
  }
  public void setPlayListData(List<ThemePlaylistObject> PlayListData) {
   this.PlayListData = PlayListData;
  }

}
