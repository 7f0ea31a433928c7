/*
 * Only inflates activity_main5 when created; it keeps no fields and registers no listeners or
 * menus.
 */
package com.SolsaNor.ThietKeNhaO.NOPOL;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.SolsaNor.ThietKeNhaO.R;

public class Main5Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);

    }
}
