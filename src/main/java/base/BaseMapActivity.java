package base;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

/**
 * Base of the screens that are a map (the layout's SupportMapFragment R.id.map): BaseActivity's
 * start reads the extras (readExtras) and loads the data (loadData); the screen draws what it has
 * in updateMap, called again once the map is ready.
 */
public class BaseMapActivity extends BaseActivity implements OnMapReadyCallback {

    protected GoogleMap googleMap;

    @Override
    protected void readIntentExtras() {
        readExtras();
    }

    protected void readExtras() {
    }

    @Override
    protected void initData() {
        loadData();
    }

    protected void loadData() {
    }

    @Override
    protected void initViews() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.map);
        if (fragment instanceof SupportMapFragment) ((SupportMapFragment) fragment).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        updateMap();
    }

    protected void updateMap() {
    }

    /**
     * The smallest bounds holding every point.
     */
    protected LatLngBounds getBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) builder.include(point);
        return builder.build();
    }

    protected void showMessage(int titleId, String message) {
        showMessageDialog(titleId, message);
    }

    protected void showDialog(int titleId, int messageId) {
        showMessageDialog(titleId, messageId);
    }
}
