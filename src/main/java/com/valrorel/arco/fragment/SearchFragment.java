/*
 * A search screen for tracks. The base-class hooks supply the layout, set up the action bar with
 * back and premium buttons, find the views and wire them. A search runs from the button, from the
 * keyboard's search key, or from a SearchKey argument. postSearch sends the field text to the
 * server and, on success, replaces the contents of musicEntityList in place, so the adapter
 * holding that same list simply redraws. Tapping a result opens MusicPlayerFragment with a
 * one-item list as JSON.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.SearchAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.SearchObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.UtilsNetwork;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Track search. A non-empty "SearchKey" argument is put in the field and searched at once.
 */
public class SearchFragment extends AbstractFragment implements View.OnClickListener {
    private EditText edtSearch;
    private ImageView btnSearch;
    private ListView lvSearch;
    private SearchAdapter searchAdapter;
    /**
     * Kept while the fragment waits on the back stack, so the results are still there when the
     * player is closed; later searches clear and refill it.
     */
    private List<MusicEntity> musicEntityList;

    @Override
    protected int setContentView() {
        return R.layout.layout_search;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        btnSearch.setVisibility(View.GONE);
        btnPlaylist.setVisibility(View.GONE);
        btnMenu.setImageResource(R.drawable.img_iph_navbar_icon_back);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button becomes a back arrow that acts like the system Back key.
                activity.onBackPressed();
            }
        });
        // The points button opens PremiumSubScriptActivity.
        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PremiumSubScriptActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void BindUI(View v) {
        edtSearch = (EditText) v.findViewById(R.id.edtSearch);
        btnSearch = (ImageView) v.findViewById(R.id.btnSearch);
        lvSearch = (ListView) v.findViewById(R.id.lvSearch);
    }

    @Override
    protected void setupUI() {
        // This uses the views that BindUI found, so BindUI must have run first.
        btnSearch.setOnClickListener(this);
        // Only the keyboard's search action starts a search; other editor actions return false and
        // keep their default handling.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    postSearch();
                    return true;
                }
                return false;
            }
        });
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The player receives a one-item list built from the tapped row.
                List<MusicEntity> musicEntityListTotal = new ArrayList<>();
                // position indexes musicEntityList directly, which matches the rows because the
                // adapter is built on that same list.
                musicEntityListTotal.add(castToMusicObject(musicEntityList.get(position)));

                Bundle bundle = new Bundle();
                bundle.putInt("page", 4);
                // The list crosses over to the player as Gson JSON inside the bundle.
                bundle.putString("data", new Gson().toJson(musicEntityListTotal));
                // The position is 0 because the list sent holds only the tapped track.
                bundle.putInt("positionMusic", 0);
                replaceChlidFragment(new MusicPlayerFragment(), bundle);
            }
        });

        // This runs only on the first setup. When the view is rebuilt after the fragment returns
        // from the back stack, the kept list is reused and the SearchKey search is not repeated.
        if (musicEntityList == null) {
            musicEntityList = new ArrayList<>();
            // A missing or empty SearchKey skips the automatic search.
            if (getArguments() != null && !getArguments().getString("SearchKey", "").isEmpty()) {
                edtSearch.setText(getArguments().getString("SearchKey"));
                // postSearch runs before searchAdapter is assigned below, which works because the
                // reply arrives later through the queued callback, after setupUI has finished.
                postSearch();
            }
        }
        // A new adapter is made over the same list on each setup, so kept results show again at
        // once.
        searchAdapter = new SearchAdapter(activity, musicEntityList);
        lvSearch.setAdapter(searchAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == btnSearch) {
            postSearch();
        }
    }

    private void postSearch() {
        if (UtilsNetwork.isConnected(activity)) {
            // progressDialog comes from AbstractFragment, and each callback path dismisses it.
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            // The field text is sent as typed, without trimming.
            Call<SearchObject> call = service.postSearch(edtSearch.getText().toString());
            call.enqueue(new Callback<SearchObject>() {
                @Override
                public void onResponse(Call<SearchObject> call, Response<SearchObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().isIsSuccess()) {
                        // Clearing and refilling the same list object keeps both the adapter and
                        // the item-click lookup pointing at the new results.
                        musicEntityList.clear();
                        musicEntityList.addAll(response.body().getMusicList());
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        // A null body means an HTTP error, so the status message is shown instead
                        // of the server's ErrMessage.
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<SearchObject> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // Confirming the failure popup retries with whatever the field
                                    // holds at that moment.
                                    postSearch();
                                }
                            })
                            .show();
                }
            });
        } else {
            // Without a connection nothing is sent and the old results stay listed.
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .show();
        }
    }

    /**
     * A copy of the listed track for the player, marked online, as MusicFragment makes it.
     */
    private MusicEntity castToMusicObject(MusicEntity MusicEntityObject) {
        // A new MusicEntity is built field by field rather than reusing the list item, so the
        // player's copy can be marked online without changing the row.
        MusicEntity musicEntity = new MusicEntity();
        musicEntity.setMusicId(MusicEntityObject.getMusicId());
        musicEntity.setMusicFileName(MusicEntityObject.getMusicFileName());
        musicEntity.setArtist(MusicEntityObject.getArtist());
        musicEntity.setMusicDemoLink(MusicEntityObject.getMusicDemoLink());
        musicEntity.setMusicFullLink(MusicEntityObject.getMusicFullLink());
        musicEntity.setMusicImage(MusicEntityObject.getMusicImage());
        musicEntity.setMusicLenght(MusicEntityObject.getMusicLenght());
        musicEntity.setMusicName(MusicEntityObject.getMusicName());
        musicEntity.setMusicPath(MusicEntityObject.getMusicPath());
        musicEntity.setMusicReleased(MusicEntityObject.getMusicReleased());
        // IsOnline is set to true whatever the source row held.
        musicEntity.setIsOnline(true);

        // IsFree is copied as it is, so a null stays null.
        musicEntity.setIsFree(MusicEntityObject.getIsFree());
        musicEntity.setRingtoneAIS(MusicEntityObject.getRingtoneAIS());
        musicEntity.setRingtoneDtac(MusicEntityObject.getRingtoneDtac());
        musicEntity.setRingtoneTrue(MusicEntityObject.getRingtoneTrue());
        return musicEntity;
    }
}
