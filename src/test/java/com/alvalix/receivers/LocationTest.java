package com.alvalix.receivers;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alvalix.TestSupport;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private static Location fix(float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-23.55);
        location.setLongitude(-46.63);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void receiverStartsOneFixOncePermittedAndSendsTheFirstAccurateOne() throws Exception {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        MockWebServer server = TestSupport.startServer();
        server.enqueue(TestSupport.status(201));
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        app.sendBroadcast(new Intent(app, LocationReceiver.class));
        idle();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.sendBroadcast(new Intent(app, LocationReceiver.class));
        idle();
        app.sendBroadcast(new Intent(app, LocationReceiver.class));
        idle();
        assertEquals(1, locations.getLocationUpdateListeners().size());

        locations.simulateLocation(fix(50));
        idle();
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertEquals(1, locations.getLocationUpdateListeners().size());

        locations.simulateLocation(fix(10));
        idle();
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("PUT /v1/location/1234 HTTP/1.1", sent.getRequestLine());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.startsWith("{\"user_id\":\"u-1001\",\"latitude\":-23.55,\"longitude\":-46.63,\"type\":\"user_location\",\"created_at\":"));
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        server.shutdown();
    }
}
