/*
 * Shows a paged list of news items fetched from the server and opens a detail screen for a tapped
 * item. setupUI builds the list, adapter and touch listener over one shared list, then loads page
 * 1 through postNewList; each successful response appends to that list and refreshes the adapter.
 * A pull from the top empties the list and reloads page 1, a pull from the bottom asks for the
 * next page, and the isLoad flag makes both pulls do nothing while a request is in flight. Failed
 * or unsuccessful requests show an error dialog whose confirm button sends the same page request
 * again.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.NewsAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.RecyclerItemClickListener;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.NewsObject;
import com.valrorel.arco.model.NewsObject.NewListEntity;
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
 * Implements the refresh listener so the swipe layout calls onRefresh for pulls from both edges.
 */
public class NewsFragment extends AbstractFragment implements SwipyRefreshLayout.OnRefreshListener{

    private RecyclerView rvNews;
    private RecyclerView.LayoutManager mLayoutManager;
    private NewsAdapter newsAdapter;
    /**
     * Shared backing list: the adapter and the item click listener both read this same reference,
     * so a row's position in the view is its index here.
     */
    private List<NewListEntity> newListEntityList;
    /**
     * One-based page number sent with each request; set back to 1 by a top pull and raised by one
     * by a bottom pull.
     */
    private int PageIndex = 1;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * True from the moment a request is enqueued until its response or failure arrives; onRefresh
     * ignores pulls while it is set.
     */
    private boolean isLoad = false;


    @Override
    protected int setContentView() {
        return R.layout.layout_news;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        // Search is hidden on this screen; the other three action bar buttons are wired below.
        btnSearch.setVisibility(View.GONE);

        // Opens the drawer; the cast requires the host activity to be a MainActivity.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).openDrawer();
            }
        });

        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity , PremiumSubScriptActivity.class);
                startActivity(intent);
            }
        });


        btnPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only premium users reach their music screen; others get a warning dialog whose
                // confirm button just dismisses it.
                if (SharedPrefs.getInstance(activity).getIsPrimium())
                    ((MainActivity) activity).switchContent(new MyMusicFragment());
                else {
                    new SweetAlertDialog(activity,
                            SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(activity.getString(R.string.title_warning))
                            .setContentText(activity
                                    .getString(R.string.title_alertMymusic))
                            .setConfirmClickListener(
                                    new SweetAlertDialog.OnSweetClickListener() {

                                        @Override
                                        public void onClick(
                                                SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    }).show();
                }



            }
        });
    }

    @Override
    protected void BindUI(View v) {
        rvNews = (RecyclerView) v.findViewById(R.id.rvNews);
        mSwipyRefreshLayout = (SwipyRefreshLayout) v.findViewById(R.id.swipyrefreshlayout);
    }

    @Override
    protected void setupUI() {
        Functions.sendGoogleAnalyticsTag(activity, "NewsMenu", "");
        // The list must exist before the adapter and click listener are created, because both keep
        // this reference.
        newListEntityList = new ArrayList<NewListEntity>();
        rvNews.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        rvNews.setLayoutManager(mLayoutManager);
        rvNews.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's id goes to the detail fragment under the key newsid.
                bundle.putInt("newsid", newListEntityList.get(position).getNewId());
                replaceChlidFragment(new NewsDetailFragment(), bundle);
            }
        }));
        mSwipyRefreshLayout.setOnRefreshListener(this);
        newsAdapter = new NewsAdapter(activity, newListEntityList);
        rvNews.setAdapter(newsAdapter);
        // First load asks for page 1, the starting value of PageIndex.
        postNewList();
    }
    /**
     * Requests the page in PageIndex and appends it; with no connection it only shows a warning,
     * sends nothing and leaves isLoad false.
     */
    private void postNewList(){
        if (UtilsNetwork.isConnected(activity))
        {
            // Set before enqueueing so a pull that arrives during the request is dropped.
            isLoad = true;
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<NewsObject> call = service.postNewList(PageIndex);

            call.enqueue(new Callback<NewsObject>() {
                @Override
                public void onResponse(Call<NewsObject> call, Response<NewsObject> response) {
                    progressDialog.dismiss();
                    isLoad = false;
                    // A null body, which Retrofit gives for a non-2xx response, and a body flagged
                    // unsuccessful both take the error path; the dialog text comes from the body
                    // if present, else from the HTTP message.
                    if (response.body() != null && response.body().isIsSuccess())
                    {
                        // Rows are appended, not replaced: if each page held ten rows, loading
                        // pages 1 and 2 would leave 20 rows.
                        newListEntityList.addAll(response.body().getNewList());
                        newsAdapter.notifyDataSetChanged();
                    }
                    else
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // The retry reuses the current PageIndex, so the same page
                                        // is asked for again.
                                        postNewList();

                                    }
                                }).show();
                }

                @Override
                public void onFailure(Call<NewsObject> call, Throwable t) {
                    // Network or parsing failure: isLoad is cleared, the throwable's message is
                    // shown, and confirming retries the same page.
                    progressDialog.dismiss();
                    isLoad = false;
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postNewList();

                                }
                            }).show();
                }

            });
        }
        else {
            // No connection: a warning is shown and nothing is loaded or retried.
            new SweetAlertDialog(activity,
                    SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .setConfirmClickListener(
                            new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // While a request is running any pull is ignored, so PageIndex cannot move twice before a
        // page arrives.
        if (!isLoad) {
            if (swipyRefreshLayoutDirection ==  SwipyRefreshLayoutDirection.TOP) {
                // The list is cleared before PageIndex goes back to 1, so page 1 replaces the old
                // rows instead of being appended to them; the view shows the emptying at once.
                newListEntityList.clear();
                newsAdapter.notifyDataSetChanged();
                PageIndex = 1;
                postNewList();
                // The swipe spinner is stopped at once; the progress dialog shown by postNewList
                // marks the load instead.
                mSwipyRefreshLayout.setRefreshing(false);
            } else {
                // PageIndex is raised only when the request can be sent. It stays raised however
                // the request ends, and a retry from an error dialog asks for this raised page.
                if (UtilsNetwork.isConnected(activity)) {
                    PageIndex++;
                }
                postNewList();
                mSwipyRefreshLayout.setRefreshing(false);
            }
        }
    }




}
