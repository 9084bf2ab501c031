/*
 * Lets a signed-in user buy premium items and subscription packages. Setup binds both lists to
 * adapters over the two member lists, which are filled in place and refreshed with
 * notifyDataSetChanged. A guest, whose stored user id is 0, is sent to LoginActivity instead. For
 * a user, loading is chained: a successful premium-list request stores the coin count and premium
 * flag in SharedPrefs, then starts the package request. Item taps post an invoice. Package taps go
 * through Billing first and then report the purchase to the server, which on success sets the
 * local premium flag.
 */
package com.valrorel.arco.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrorel.arco.R;
import com.valrorel.arco.adapter.PremiumAdapter;
import com.valrorel.arco.adapter.PremiumSubScriptAdapter;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.customs.RecyclerItemClickListener;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.InvoiceObject;
import com.valrorel.arco.model.PackagePremiumsObject;
import com.valrorel.arco.model.PremiumListObject;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.UtilsNetwork;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import store.Billing;

public class PremiumSubScriptActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView btnBack;
    private TextView txtCoin, txtMessage;
    private RecyclerView lvPremium, lvSubScript;

    /**
     * Shared by every request and not cancellable, so no further taps land while a call runs. Each
     * callback dismisses it on both response and failure.
     */
    private ProgressDialog progressDialog;
    /**
     * The adapters are built over these list objects. They must be changed in place, never
     * reassigned, or the adapters keep showing the old lists.
     */
    private List<PremiumListObject.PremiumListEntity> premiumListEntityList = new ArrayList<>();
    private List<PackagePremiumsObject.PackagePremiumsEntity> packagePremiumsEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised because the adapters may load images through the shared ImageLoader
        // instance.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.activity_premium);
        new Fonts(this).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        // Created before Setup, because Setup can start postPremiumList, which shows the dialog
        // straight away.
        setProgressDialog();
        BindUI();
        Setup();
    }

    private void BindUI() {
        btnBack = findViewById(R.id.btnBack);
        txtCoin = findViewById(R.id.txtCoin);
        txtMessage = findViewById(R.id.txtMessage);
        lvPremium = findViewById(R.id.lvPremium);
        lvSubScript = findViewById(R.id.lvSubScript);
    }

    private void Setup() {
        btnBack.setOnClickListener(this);
        lvPremium.setLayoutManager(new LinearLayoutManager(this));
        lvPremium.setAdapter(new PremiumAdapter(this, premiumListEntityList));
        lvPremium.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The touch position indexes the same list the adapter displays, so it selects the
                // tapped item.
                postInvoice(premiumListEntityList.get(position));
            }
        }));
        lvSubScript.setLayoutManager(new LinearLayoutManager(this));
        lvSubScript.setAdapter(new PremiumSubScriptAdapter(this, packagePremiumsEntityList));
        lvSubScript.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the package name goes to the purchase flow; the rest of the entry is not
                // used.
                subscribe(packagePremiumsEntityList.get(position).getPackageName());
            }
        }));
        // A stored user id of 0 is treated as no account. Both lists then stay empty and no
        // request is made.
        if (SharedPrefs.getInstance(this).getUserId() == 0) {
            // Guests log in first: the coins and purchases belong to an account.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.title_warning))
                    .setContentText(getString(R.string.title_alertLoginPremium))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Finishing means Back from the login screen does not return to this
                            // empty page.
                            startActivity(new Intent(PremiumSubScriptActivity.this, LoginActivity.class));
                            finish();
                        }
                    })
                    .show();
        } else {
            postPremiumList();
        }
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Now Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            finish();
        }
    }

    /**
     * The title follows the type: SUCCESS_TYPE gives title_success, WARNING_TYPE gives
     * title_warning, and any other type gives title_error. Confirming only dismisses the dialog.
     */
    private void alert(int type, String content) {
        new SweetAlertDialog(this, type)
                .setTitleText(getString(type == SweetAlertDialog.SUCCESS_TYPE ? R.string.title_success
                        : type == SweetAlertDialog.WARNING_TYPE ? R.string.title_warning : R.string.title_error))
                .setContentText(content)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    private RetrofitService service() {
        // A new service proxy is created from RetrofitBase's builder on every call.
        return RetrofitBase.getBuilder(this).create(RetrofitService.class);
    }

    /** The user's coins, message and premium items, then the subscription packages. */
    private void postPremiumList() {
        // Checked before the progress dialog is shown, so an offline device sees only the warning.
        if (!UtilsNetwork.isConnected(this)) {
            alert(SweetAlertDialog.WARNING_TYPE, getString(R.string.alert_network));
            return;
        }
        progressDialog.show();
        service().postPremiumList(SharedPrefs.getInstance(this).getUserId(), "android").enqueue(new Callback<PremiumListObject>() {
            @Override
            public void onResponse(Call<PremiumListObject> call, Response<PremiumListObject> response) {
                progressDialog.dismiss();
                PremiumListObject premiumListObject = response.body();
                // Retrofit leaves the body null for a non-2xx response, so the HTTP status message
                // is shown instead.
                if (premiumListObject == null) {
                    alert(SweetAlertDialog.ERROR_TYPE, response.message());
                } else if (premiumListObject.isIsSuccess()) {
                    // Coin count and premium flag are cached, so MainActivity's My Music check
                    // sees the latest premium status.
                    SharedPrefs.getInstance(PremiumSubScriptActivity.this).setCoin(premiumListObject.getMyCoin());
                    SharedPrefs.getInstance(PremiumSubScriptActivity.this).setIsPrimium(premiumListObject.isIsPremium());
                    txtCoin.setText(premiumListObject.getMyCoin());
                    txtMessage.setText(premiumListObject.getMessage());
                    // addAll appends. This runs once per activity because Setup is only reached
                    // from onCreate, so rows are not duplicated.
                    premiumListEntityList.addAll(premiumListObject.getPremiumList());
                    lvPremium.getAdapter().notifyDataSetChanged();
                    // Packages are requested only after the premium list succeeds; any earlier
                    // failure leaves the package list empty.
                    getPremiumSubScript();
                } else {
                    alert(SweetAlertDialog.ERROR_TYPE, premiumListObject.getErrMessage());
                }
            }

            @Override
            public void onFailure(Call<PremiumListObject> call, Throwable t) {
                progressDialog.dismiss();
                alert(SweetAlertDialog.ERROR_TYPE, t.getMessage());
            }
        });
    }

    private void getPremiumSubScript() {
        // There is no connectivity check here, since this only follows a successful request.
        progressDialog.show();
        service().getPremiumSubScript().enqueue(new Callback<PackagePremiumsObject>() {
            @Override
            public void onResponse(Call<PackagePremiumsObject> call, Response<PackagePremiumsObject> response) {
                progressDialog.dismiss();
                PackagePremiumsObject packagePremiumsObject = response.body();
                if (packagePremiumsObject == null) {
                    alert(SweetAlertDialog.ERROR_TYPE, response.message());
                } else if (packagePremiumsObject.isIsSuccess()) {
                    packagePremiumsEntityList.addAll(packagePremiumsObject.getPackagePremiums());
                    lvSubScript.getAdapter().notifyDataSetChanged();
                } else {
                    alert(SweetAlertDialog.ERROR_TYPE, packagePremiumsObject.getErrMessage());
                }
            }

            @Override
            public void onFailure(Call<PackagePremiumsObject> call, Throwable t) {
                progressDialog.dismiss();
                alert(SweetAlertDialog.ERROR_TYPE, t.getMessage());
            }
        });
    }

    private void postInvoice(PremiumListObject.PremiumListEntity entity) {
        if (!UtilsNetwork.isConnected(this)) {
            alert(SweetAlertDialog.WARNING_TYPE, getString(R.string.alert_network));
            return;
        }
        progressDialog.show();
        // Sends the user id plus the tapped item's id, price and title.
        service().postInvoice(SharedPrefs.getInstance(this).getUserId(), entity.getId(), entity.getPrice(), entity.getTitle())
                .enqueue(new Callback<InvoiceObject>() {
            @Override
            public void onResponse(Call<InvoiceObject> call, Response<InvoiceObject> response) {
                progressDialog.dismiss();
                if (response.body() == null) {
                    alert(SweetAlertDialog.ERROR_TYPE, response.message());
                } else {
                    // The server's errMessage is the dialog text for both outcomes; only the
                    // dialog type depends on isIsSuccess.
                    alert(response.body().isIsSuccess() ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.ERROR_TYPE,
                            response.body().getErrMessage());
                }
            }

            @Override
            public void onFailure(Call<InvoiceObject> call, Throwable t) {
                progressDialog.dismiss();
                alert(SweetAlertDialog.ERROR_TYPE, t.getMessage());
            }
        });
    }

    /** Buys the package from the app store; only a paid purchase is recorded on the server. */
    private void subscribe(String packageName) {
        // A null purchase is treated as no purchase made, and nothing is sent to the server.
        Billing.Purchase purchase = Billing.instance.subscribe(this, packageName);
        if (purchase == null) {
            alert(SweetAlertDialog.ERROR_TYPE, "The purchase did not go through.");
            return;
        }
        // The store purchase happens before this check, so when offline only the server report is
        // skipped.
        if (!UtilsNetwork.isConnected(this)) {
            alert(SweetAlertDialog.WARNING_TYPE, getString(R.string.alert_network));
            return;
        }
        progressDialog.show();
        // Expiry millis are formatted in the device's default time zone; Locale.US keeps the
        // digits ASCII. Example: 0 millis in a UTC zone gives "1970-01-01 00:00:00". The purchase
        // time is sent as raw millis.
        String dateExp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(purchase.expiryTimeMillis));
        service().postPremiumSubScript(dateExp, purchase.purchaseTimeMillis, purchase.packageName,
                SharedPrefs.getInstance(this).getUserId(), purchase.autoRenewing, true).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                progressDialog.dismiss();
                if (response.body() == null) {
                    alert(SweetAlertDialog.ERROR_TYPE, response.message());
                } else if (response.body().isIsSuccess()) {
                    // The local premium flag turns on only after the server accepts the purchase.
                    SharedPrefs.getInstance(PremiumSubScriptActivity.this).setIsPrimium(true);
                    alert(SweetAlertDialog.SUCCESS_TYPE, response.body().getErrMessage());
                } else {
                    alert(SweetAlertDialog.ERROR_TYPE, response.body().getErrMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                progressDialog.dismiss();
                alert(SweetAlertDialog.ERROR_TYPE, t.getMessage());
            }
        });
    }
}
