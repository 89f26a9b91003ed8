package app.solrozo.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.solrozo.R;

/**
 * Shown when a critical update is published: this version must be updated before use.
 */
public class ActivityUpdate extends AppCompatActivity {

    public static void getInstance(Context context) {
        context.startActivity(new Intent(context, ActivityUpdate.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
    }
}
