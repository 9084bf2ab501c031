/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds an implementation
 * whose methods each return a Call, which sends nothing until it is executed or enqueued. Each
 * path resolves against the base URL of the Retrofit instance that creates the implementation.
 * Most methods POST form-encoded fields and type the response as a model object; five are GETs
 * with no parameters, one GET sends query parameters, and the profile edit sends a multipart body
 * that includes an image. Keys in the annotations go on the wire exactly as written, whatever the
 * Java parameter is called.
 */
package com.valrorel.arco.service;

import com.valrorel.arco.model.AlbumObject;
import com.valrorel.arco.model.ChatObject;
import com.valrorel.arco.model.EventListObject;
import com.valrorel.arco.model.FreeObject;
import com.valrorel.arco.model.InvoiceObject;
import com.valrorel.arco.model.MainObject;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.MusicTypeListObject;
import com.valrorel.arco.model.MusiclistObject;
import com.valrorel.arco.model.NewsObject;
import com.valrorel.arco.model.PackagePremiumsObject;
import com.valrorel.arco.model.PlaylistObject;
import com.valrorel.arco.model.PopupObject;
import com.valrorel.arco.model.PremiumListObject;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.model.SearchObject;
import com.valrorel.arco.model.StreamListObject;
import com.valrorel.arco.model.StreamTypeListObject;
import com.valrorel.arco.model.ThemePlaylistObject;
import com.valrorel.arco.model.UserObject;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * A single UserId form field. Like every int, long or boolean field here, Retrofit sends it as
     * its String.valueOf text, so 7 is sent as "7".
     */
    @POST("MainArco")
    @FormUrlEncoded
    Call<MainObject> getMainArco(@Field("UserId") int UserId);

    @POST("UserLogin")
    @FormUrlEncoded
    Call<UserObject> postUserLogin(@Field("Username") String Username,
                                   @Field("Password") String Password);

    @POST("UserRegister")
    @FormUrlEncoded
    Call<UserObject> postUserRegister(@Field("Username") String Username,
                                      @Field("Password") String Password,
                                      @Field("FirstName") String FirstName,
                                      @Field("LastName") String LastName,
                                      @Field("Email") String Email);

    @POST("FacebookLogin")
    @FormUrlEncoded
    Call<UserObject> postFacebookLogin(@Field("FacebookId") String FacebookId,
                                       @Field("ProfilePicture") String ProfilePicture,
                                       @Field("FirstName") String FirstName,
                                       @Field("LastName") String LastName,
                                       @Field("Email") String Email);

    /**
     * Every part is a RequestBody that the caller builds, so each part carries its own media type.
     * The last part name closes the name quote and adds a filename, so its Content-Disposition
     * reads name="file"; filename="profile.png". The upload is labelled profile.png whatever the
     * source file is called.
     */
    @Multipart
    @POST("UserEdit")
    Call<UserObject> postUserEdit(@Part("UserId") RequestBody UserId,
                                  @Part("FirstName") RequestBody FirstName,
                                  @Part("LastName") RequestBody LastName,
                                  @Part("Email") RequestBody Email,
                                  @Part("Phone") RequestBody Phone,
                                  @Part("file\"; filename=\"profile.png") RequestBody file
    );

    @POST("RegisToken")
    @FormUrlEncoded
    Call<ResponseObject> postAddtoken(@Field("UDID") String UDID,
                                      @Field("Token") String Token,
                                      @Field("Os") int Os);

    @POST("Music")
    @FormUrlEncoded
    Call<MusicEntity> postMusic(@Field("Id") int MusicId);

    @POST("News")
    @FormUrlEncoded
    Call<NewsObject.NewListEntity> postNews(@Field("Id") int Id);

    @POST("NewList")
    @FormUrlEncoded
    Call<NewsObject> postNewList(@Field("PageNumber") int PageNumber);

    @POST("Event")
    @FormUrlEncoded
    Call<EventListObject.EventListEntity> postEvent(@Field("Id") int Id);

    @POST("EventList")
    @FormUrlEncoded
    Call<EventListObject> postEventList(@Field("Month") String Month);

    @POST("MusicList")
    @FormUrlEncoded
    Call<MusiclistObject> postMusicList(@Field("TypeId") int TypeId,
                                        @Field("PageNumber") int PageNumber,
                                        @Field("UserId") int UserId);

    @POST("FreeDownload")
    @FormUrlEncoded
    Call<FreeObject> postFreeDownload(@Field("PageNumber") int PageNumber);

    @POST("Album")
    @FormUrlEncoded
    Call<AlbumObject> postAlbum(@Field("UserId") int UserId,
                                @Field("AlbumId") int AlbumId);

    @POST("MusicView")
    @FormUrlEncoded
    Call<ResponseObject> postMusicView(@Field("UserId") int UserId,
                                       @Field("ItemId") int ItemId);

    @POST("AlbumView")
    @FormUrlEncoded
    Call<ResponseObject> postAlbumView(@Field("UserId") int UserId,
                                       @Field("ItemId") int ItemId);

    @POST("EventView")
    @FormUrlEncoded
    Call<ResponseObject> postEventView(@Field("UserId") int UserId,
                                       @Field("ItemId") int ItemId);

    @POST("NewView")
    @FormUrlEncoded
    Call<ResponseObject> postNewView(@Field("UserId") int UserId,
                                     @Field("ItemId") int ItemId);


    @POST("StreemView")
    @FormUrlEncoded
    Call<ResponseObject> postStreemView(@Field("UserId") int UserId,
                                        @Field("ItemId") int ItemId);

    /**
     * Unlike the other view calls, this one takes ItemId first and UserId second. Both are ints,
     * so passing them in the wrong order still compiles and silently swaps the values.
     */
    @POST("PlaylistView")
    @FormUrlEncoded
    Call<ResponseObject> postPlaylistView(@Field("ItemId") int ItemId,
                                          @Field("UserId") int UserId);

    @POST("JoinEvent")
    @FormUrlEncoded
    Call<ResponseObject> postJoinEvent(@Field("EventId") int EventId,
                                       @Field("UserId") int UserId);

    @POST("RegisEvent")
    @FormUrlEncoded
    Call<ResponseObject> postRegisEvent(@Field("EventId") int EventId,
                                        @Field("UserId") int UserId,
                                        @Field("Name") String Name,
                                        @Field("Tel") String Tel,
                                        @Field("Package") String Package,
                                        @Field("Music") String Music);

    @POST("PremiumList")
    @FormUrlEncoded
    Call<PremiumListObject> postPremiumList(@Field("UserId") int UserId,
                                            @Field("MobileType") String MobileType);

    /**
     * DateSubScript is a long and the last two fields are booleans. They are sent as text, so
     * 1500L becomes "1500" and true becomes "true". This POST shares its path with the
     * parameterless GET further down, but the response type differs.
     */
    @POST("PremiumSubScript")
    @FormUrlEncoded
    Call<ResponseObject> postPremiumSubScript(@Field("DateExp") String DateExp,
                                              @Field("DateSubScript") long DateSubScript,
                                              @Field("PackageName") String PackageName,
                                              @Field("UserId") int UserId,
                                              @Field("IsOpen") boolean IsOpen,
                                              @Field("IsAndroid") boolean IsAndroid
    );

    @POST("Invoice")
    @FormUrlEncoded
    Call<InvoiceObject> postInvoice(@Field("UserId") int UserId,
                                    @Field("PremiumId") int PremiumId,
                                    @Field("Amount") int Amount,
                                    @Field("InvoiceName") String InvoiceName);

    /**
     * The key is sent exactly as spelled in the annotation; changing only the Java parameter name
     * leaves the request unchanged.
     */
    @POST("Search")
    @FormUrlEncoded
    Call<SearchObject> postSearch(@Field("SraechKey") String SraechKey);

    @GET("MusicTypeList")
    Call<MusicTypeListObject> postMusicTypeList();

    @POST("StreamList")
    @FormUrlEncoded
    Call<StreamListObject> postStreamList(@Field("TypeId") int TypeId);

    @POST("ThemePlaylist")
    @FormUrlEncoded
    Call<ThemePlaylistObject> postThemePlaylist(@Field("PlayListId") int PlayListId,
                                                @Field("UserId") int UserId);

    @GET("PlayList")
    Call<PlaylistObject> getPlayList();

    /**
     * Same path as postPremiumSubScript, but sent as a bodyless GET and parsed as
     * PackagePremiumsObject.
     */
    @GET("PremiumSubScript")
    Call<PackagePremiumsObject> getPremiumSubScript();

    @GET("StreamTypeList")
    Call<StreamTypeListObject> getStreamTypeList();

    @GET("getPopup")
    Call<PopupObject> getPopup();

    /**
     * Query values are appended to the URL in parameter order. For example, getChats("a", 10, 20,
     * 3) requests chats?Type=a&Id=10&PerPage=20&UserId=3.
     */
    @GET("chats")
    Call<ChatObject> getChats(@Query("Type") String type,
                              @Query("Id") int Id,
                              @Query("PerPage") int per,
                              @Query("UserId") int userId
    );

    /**
     * Same path as getChats, but a POST whose values travel in a form body: Message, LastId,
     * PerPage and UserId.
     */
    @POST("chats")
    @FormUrlEncoded
    Call<ChatObject> postChats(@Field("Message") String Message,
                               @Field("LastId") int LastId,
                               @Field("PerPage") int per,
                               @Field("UserId") int userId
    );
}
