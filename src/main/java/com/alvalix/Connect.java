/*
 * Application subclass that sets up process-wide services in two phases. While the base context is
 * attached it configures crash reporting from the @ReportsCrashes annotation. In onCreate it sets
 * the default Realm configuration, opens a shared Realm instance and registers an activity
 * lifecycle tracker. Static getters expose the Realm, its configuration, the application context
 * and the foreground flag.
 */
package com.alvalix;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.config.ACRAConfiguration;
import org.acra.config.ACRAConfigurationException;
import org.acra.config.ConfigurationBuilder;

@ReportsCrashes(

    formUri = "http://crash-reports.example/create_log.php"
)
public class Connect extends Application {
    private ACRAConfiguration acraConfig;

    private static Realm realm;

    private static RealmConfiguration realmConfig;

    public static Realm getRealm()
    {
        return realm;
    }

    public static RealmConfiguration getRealmConfig()
    {
        return realmConfig;
    }

    public static boolean isInForeground() {
        return inForeground;
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);

        // Runs before onCreate, so crash reporting is set up before the Realm setup and tracker
        // registration below. The configuration comes from this class's @ReportsCrashes.
        try {
            acraConfig = new ConfigurationBuilder(this).build();
        } catch (ACRAConfigurationException e) {
            Log.e("Connect", "Crash report configuration is invalid", e);
        }
        ACRA.init(this, acraConfig, false);
    }

    /**
     * Package-visible so other classes in com.alvalix can set it. This class only reads it.
     */
    static boolean inForeground = false;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        Realm.init(this);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();

        // With schema version 2 and deleteRealmIfMigrationNeeded, a stored database whose schema
        // differs is deleted instead of migrated, and its data is lost.
        builder.schemaVersion(2L);
        builder.deleteRealmIfMigrationNeeded();
        realmConfig = builder.build();

        Realm.setDefaultConfiguration(realmConfig);

        // Held in a static field for getRealm and not closed here.
        realm = Realm.getDefaultInstance();

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }

    public static Context getAppContext() {
        return appContext;
    }
}
