/*
 * Turns an incoming deep link into a start of MainActivity. The last path segment of the link is
 * split on commas into a page and an optional id, which are passed on as the "page" and "id"
 * extras. Every branch finishes this activity right after starting MainActivity, so it never stays
 * on the back stack.
 */
package com.valrorel.arco;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.valrorel.arco.activity.MainActivity;

public class ReceiveActivity extends AppCompatActivity{
    private String Page,Id;

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive);

        if (getIntent().getData() != null){
            Intent intent = getIntent();
            intent.getAction();
            Uri data = intent.getData();

                        String link = String.valueOf(data);
                        // Deep link payload is the last path segment, "page,id"
                        String segment = String.valueOf(data).substring(String.valueOf(data).lastIndexOf("/") + 1);
                        Log.e("DEEPLINK", link);
                        Log.e("DATA", segment);

                        if(!segment.equals("")){


                            // For example, a link ending in "/album,12" gives Page "album" and Id
                            // "12", while one ending in "/album" gives Page "album" and Id null.
                            String[] parts = segment.split(",");
                            for(int i=0;i<parts.length;i++) {
                                Page = parts[0];
                                Id = parts.length > 1 ? parts[1] : null;
                            }
                            Intent mainIntent = new Intent(ReceiveActivity.this,  MainActivity.class);
                            mainIntent.putExtra("page", Page);
                            mainIntent.putExtra("id", Id);
                            startActivity(mainIntent);
                            finish();
                        }else{
                            Intent mainIntent = new Intent(ReceiveActivity.this,  MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }

        }else{

            Intent mainIntent = new Intent(ReceiveActivity.this,  MainActivity.class);
            startActivity(mainIntent);
            finish();

        }
    }

}
