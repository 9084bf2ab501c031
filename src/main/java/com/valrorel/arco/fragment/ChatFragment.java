/*
 * Shows a chat thread in a RecyclerView and lets the user send messages. mode and ItemId together
 * pick which page getChats asks for: the first load sends an empty mode and id 0, a pull down from
 * the top sets "prev" with the first message's id and prepends the reply, and a pull up from the
 * bottom sets "next" with the last message's id and appends it. postChats sends the typed text
 * with the current ItemId and appends whatever messages come back. Every request asks for 20 items
 * with the stored user id, and each failure shows an error whose confirm button repeats the same
 * request.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.ChatAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.ChatObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the swipe listener, so pulls at either end of the list reach onRefresh.
 */
public class ChatFragment extends AbstractFragment implements SwipyRefreshLayout.OnRefreshListener {

    private RecyclerView rvChat;
    private EditText edtMessage;
    private ImageView btnSend;


    private ChatAdapter chatAdapter;
    /**
     * Backs ChatAdapter; older pages go in at index 0 and newer ones at the end, and onRefresh
     * reads the ids at those two ends to choose ItemId.
     */
    private List<ChatObject.ChatsEntity> chatsEntityList;


    /**
     * Paging direction sent to getChats: empty on the first load, then "prev" or "next" as
     * onRefresh sets it. Nothing resets it, so a retry or later call reuses the last direction.
     */
    private String mode = "";
    /**
     * Message id the server pages from; it stays 0 until onRefresh copies an id from one end of
     * chatsEntityList. postChats sends it as well, so it carries whichever end was last refreshed.
     */
    private int ItemId = 0;

    private SwipyRefreshLayout swipyRefreshLayout;


    @Override
    protected int setContentView() {
        return R.layout.layout_chat;
    }

    /**
     * Unlike the album screen, the menu button here opens the drawer and the search button opens
     * SearchFragment as a child fragment.
     */
    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).openDrawer();
            }
        });
        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PremiumSubScriptActivity.class);
                startActivity(intent);
            }
        });
        btnPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(SharedPrefs.getInstance(activity).getIsPrimium())
                {
                    ((MainActivity) activity).switchContent(new MyMusicFragment());
                }
                else {
                    new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(activity.getString(R.string.title_warning))
                            .setContentText(activity.getString(R.string.title_alertMymusic))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceChlidFragment(new SearchFragment(), null);
            }
        });
    }

    @Override
    protected void BindUI(View v) {
        rvChat = (RecyclerView) v.findViewById(R.id.rvChat);
        edtMessage = (EditText) v.findViewById(R.id.edtMessage);
        btnSend = (ImageView) v.findViewById(R.id.btnSend);
        swipyRefreshLayout = (SwipyRefreshLayout) v.findViewById(R.id.swipyrefreshlayout);
    }

    /**
     * The adapter is attached before getChats runs, so the first reply can fill chatsEntityList
     * and notify chatAdapter; that first call goes out with mode "" and ItemId 0.
     */
    @Override
    protected void setupUI() {
        chatsEntityList = new ArrayList<>();
        rvChat.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        chatAdapter = new ChatAdapter(activity, chatsEntityList);
        rvChat.setAdapter(chatAdapter);
        swipyRefreshLayout.setOnRefreshListener(this);
        getChats();

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postChats runs only when Functions.isFilled is true for the field. Otherwise
                // the message_error warning shows and nothing is sent.
                if (Functions.isFilled(edtMessage)) {
                    postChats();
                } else {
                    new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(activity.getString(R.string.title_warning))
                            .setContentText(activity.getString(R.string.message_error))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * An empty page is ignored: nothing is added and the list does not scroll. For "prev" the page
     * goes in front, so a list holding ids 41 to 60 with a reply of 21 to 40 becomes 21 to 60. Any
     * other mode, including the initial empty one, appends and jumps to the last item.
     */
    private void getChats() {

        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            // 20 is the page size used on every call, both here and in postChats.
            Call<ChatObject> call = service.getChats(mode, ItemId, 20, SharedPrefs.getInstance(activity).getUserId());
            call.enqueue(new Callback<ChatObject>() {
                @Override
                public void onResponse(Call<ChatObject> call, Response<ChatObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().isIsSuccess()) {
                        if (response.body().getChats().size() != 0) {
                            if (mode.equals("prev")) {
                                chatsEntityList.addAll(0, response.body().getChats());
                                chatAdapter.notifyDataSetChanged();
                            } else {
                                chatsEntityList.addAll(response.body().getChats());
                                chatAdapter.notifyDataSetChanged();
                                // The scroll comes after notifyDataSetChanged, so the adapter
                                // already reports the new last index when the view moves to it.
                                rvChat.scrollToPosition(chatsEntityList.size() - 1);
                            }

                        }
                    } else {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        getChats();
                                    }
                                }).show();
                    }
                }

                @Override
                public void onFailure(Call<ChatObject> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    getChats();
                                }
                            }).show();
                }
            });
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Sends the field's text as it is; btnSend only calls this once Functions.isFilled passes. The
     * reply's chats are appended after the existing messages and the field is cleared, but if the
     * reply holds no chats the text stays in the field. This path neither scrolls nor changes
     * ItemId, and a retry from the error dialog resends whatever the field holds at that moment.
     */
    private void postChats() {

        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<ChatObject> call = service.postChats(edtMessage.getText().toString(), ItemId, 20, SharedPrefs.getInstance(activity).getUserId());
            call.enqueue(new Callback<ChatObject>() {
                @Override
                public void onResponse(Call<ChatObject> call, Response<ChatObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().isIsSuccess()) {
                        if (response.body().getChats().size() != 0) {
                            chatsEntityList.addAll(response.body().getChats());
                            edtMessage.setText("");
                            chatAdapter.notifyDataSetChanged();
                        }
                    } else {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postChats();
                                    }
                                }).show();
                    }
                }

                @Override
                public void onFailure(Call<ChatObject> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postChats();
                                }
                            }).show();
                }
            });
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * With an empty list neither direction loads anything, since there is no id to page from, yet
     * the spinner is still cleared. For example, pulling from the top with ids 41 to 60 loaded
     * sets mode "prev" and ItemId 41. setRefreshing(false) runs right after the request is queued,
     * so the swipe indicator stops before the reply arrives while the progress dialog covers the
     * wait.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
            if (chatsEntityList.size() > 0) {
                mode = "prev";
                if (chatsEntityList.size() != 0)
                    ItemId = chatsEntityList.get(0).getId();
                getChats();

            }

            swipyRefreshLayout.setRefreshing(false);

        } else {
            // Any direction other than TOP, that is, a pull from the bottom, takes this branch and
            // pages forward from the last message.
            if (chatsEntityList.size() > 0) {
                mode = "next";
                if (chatsEntityList.size() != 0)
                    ItemId = chatsEntityList.get(chatsEntityList.size() - 1).getId();
                getChats();
            }

            swipyRefreshLayout.setRefreshing(false);
        }
    }
}
