/*
 * Carries an event listing result: a success flag, an error code and message, a list of
 * AllDayEntity day entries and a list of EventListEntity events. The two lists are set and read
 * independently, and nothing in these classes links an event's EventDay to a day entry, so the
 * lists can differ in length and content. Each EventListEntity also carries its own list of
 * MusicEntity tracks. Accessors store and return references as given, so lists are shared with
 * whoever set them.
 */
package com.valrorel.arco.model;

import java.util.List;

public class EventListObject {


  private boolean IsSuccess;
  private int ErrCode;
  private String ErrMessage;
  private List<AllDayEntity> AllDay;
  private List<EventListEntity> EventList;
  public void setIsSuccess(boolean IsSuccess) {
   this.IsSuccess = IsSuccess;
  }
  public void setErrCode(int ErrCode) {
   this.ErrCode = ErrCode;
  }
  public void setErrMessage(String ErrMessage) {
   this.ErrMessage = ErrMessage;
  }
  public void setAllDay(List<AllDayEntity> AllDay) {
   this.AllDay = AllDay;
  }
  public void setEventList(List<EventListEntity> EventList) {
   this.EventList = EventList;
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
  public List<AllDayEntity> getAllDay() {
   return AllDay;
  }
  public List<EventListEntity> getEventList() {
   return EventList;
  }

  /**
   * One day entry holding three string forms of a day; none are parsed or validated, so their
   * formats are whatever the setters received.
   */
  public static class AllDayEntity {
    private String Day;
    private String FullDay;
    private String FullDate;


    public void setFullDay(String FullDay) {
      this.FullDay = FullDay;
    }
    public void setDay(String Day) {
      this.Day = Day;
    }
    public void setFullDate(String FullDate) {
      this.FullDate = FullDate;
    }
    public String getFullDay() {
      return FullDay;
    }
    public String getDay() {
      return Day;
    }
    public String getFullDate() {
      return FullDate;
    }

  }

  /**
   * One event; DateNow, EventTime and EventDay are plain strings, so sorting or comparing them as
   * dates needs parsing first.
   */
  public static class EventListEntity {


    private int EventId;
    private String Poster;
    private String Title;
    private String Banner;
    private String DateNow;
    private String EventTime;
    private String Location;
    private String TextLink;
    /**
     * TextLink and Link are separate fields; setting one does not fill the other.
     */
    private String Link;
    private String Detail;
    private String EventDay;

    /**
     * Music is null until setMusic runs, not an empty list, so readers should check for null
     * before iterating.
     */
    private List<MusicEntity> Music;

    public List<MusicEntity> getMusic() {
      return Music;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment targets the field
     * without needing this.
     */
    public void setMusic(List<MusicEntity> music) {
      Music = music;
    }

    public void setEventId(int EventId) {
      this.EventId = EventId;
    }
    public void setPoster(String Poster) {
      this.Poster = Poster;
    }
    public void setTitle(String Title) {
      this.Title = Title;
    }
    public void setBanner(String Banner) {
      this.Banner = Banner;
    }
    public void setDateNow(String DateNow) {
      this.DateNow = DateNow;
    }
    public void setEventTime(String EventTime) {
      this.EventTime = EventTime;
    }
    public void setLocation(String Location) {
      this.Location = Location;
    }
    public void setTextLink(String TextLink) {
      this.TextLink = TextLink;
    }
    public void setLink(String Link) {
      this.Link = Link;
    }
    public void setDetail(String Detail) {
      this.Detail = Detail;
    }
    public void setEventDay(String EventDay) {
      this.EventDay = EventDay;
    }
    public int getEventId() {
      return EventId;
    }
    public String getPoster() {
      return Poster;
    }
    public String getTitle() {
      return Title;
    }
    public String getBanner() {
      return Banner;
    }
    public String getDateNow() {
      return DateNow;
    }
    public String getEventTime() {
      return EventTime;
    }
    public String getLocation() {
      return Location;
    }
    public String getTextLink() {
      return TextLink;
    }
    public String getLink() {
      return Link;
    }
    public String getDetail() {
      return Detail;
    }
    public String getEventDay() {
      return EventDay;
    }

  }


}
