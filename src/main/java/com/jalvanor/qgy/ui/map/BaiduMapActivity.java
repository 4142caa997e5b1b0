/*
 * Shows a Baidu map in one of two modes, chosen by the latitude extra. A non-zero latitude shows a
 * fixed marker at the given point, and the route view opens navigation from the saved device
 * position to that point. A missing or zero latitude starts the location client, shows a spinner
 * until the first fix, and redraws a marker on each changed fix. sendLocation returns the most
 * recent fix to the caller. The location client is started in onResume and stopped in onPause and
 * onDestroy. A receiver registered in initView shows toasts for permission and network errors.
 */
package com.jalvanor.qgy.ui.map;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.MapLinkUtils;

/**
 * 百度地图
 */
public class BaiduMapActivity extends BaseActivity {

	private static final String TAG = "map";

	// 地图控件
	static MapView mMapView = null;

	// 最近一次定位结果
	static BDLocation lastLocation = null;
	/**
	 * The error receiver uses this as the Context for its toasts.
	 */
	public static BaiduMapActivity currentActivity = null;

	/**
	 * Used as the app name in the browser link; launchMapApp reads R.string.app_name instead.
	 */
	private static String appName = "奇G游"; // 这里填写应用程序名称
	private static String packageName = "com.jalvanor.qgy"; // 这里填写包名
	/**
	 * Used by offsetCoordinates as the multiplier inside its sin and cos terms.
	 */
	public static double offsetFactor = 52.35987755982988;


	private MapBroadcastReceiver receiver;
	private BaiduMap mBaiduMap;

	ProgressDialog progressDialog;
	FrameLayout mMapViewContainer = null;

	public MapLocationListener locationListener = new MapLocationListener();
	LocationClient mLocClient;
	EditText indexText = null;
	int index = 0;
	private TextView routeView;
	/**
	 * The destination's coordinates and address, taken from the intent extras when a point is
	 * passed in.
	 */
	double latitude ;
	double longitude ;
	String address;
	@Override
	protected void initView() {
		currentActivity = this;
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		// 注意该方法要再setContentView方法之前实现
		SDKInitializer.initialize(getApplicationContext());
		setMyContentView(R.layout.activity_my_map);
		mMapView = (MapView) findViewById(R.id.bmapView);
		routeView = (TextView) findViewById(R.id.tv_line);
		Intent map = getIntent();
		// A missing extra reads as 0, and 0 picks the live-location mode below.
		latitude = map.getDoubleExtra("latitude", 0);
		
		MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap = mMapView.getMap();
		// The starting zoom is 15; both marker paths then animate to zoom 17.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
		initMapView();

		if (latitude == 0) {

			// Only the live-location mode turns on the my-location layer.
			mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					mCurrentMode, true, null));
			showMapWithLocationClient();
		} else {
			// The longitude and address are read only when a latitude was supplied.
			longitude = map.getDoubleExtra("longitude", 0);
			address = map.getStringExtra("address");
			LatLng cenpt = new LatLng(latitude, longitude);
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
					new MapStatus.Builder().target(cenpt).build()));
			showMap(latitude, longitude, address);
		}
		
		// Registered here and unregistered in onDestroy; the two must stay paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("permission check error");
		filter.addAction("network error");
		receiver = new MapBroadcastReceiver();
		registerReceiver(receiver, filter);
	}

	@Override
	protected void initData() {}

	@Override
	protected void setListener() {
		routeView.setOnClickListener(new LocateClickListener(this));
	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText("地图");
	}

	/**
	 * Converts the given COMMON-type coordinates to Baidu coordinates, adds a draggable marker and
	 * animates the camera to it.
	 */
	private void showMap(double latitude, double longitude, String address) {
		LatLng p1 = new LatLng(latitude, longitude);
		// 将原始数据转成百度坐标系data
		CoordinateConverter converter = new CoordinateConverter();
		converter.coord(p1);
		converter.from(CoordinateConverter.CoordType.COMMON);
		LatLng convertLatLng = converter.convert();
		MarkerOptions markerOptions = new MarkerOptions().position(convertLatLng)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.ease_icon_marka)).zIndex(4)
				.draggable(true);
		mBaiduMap.addOverlay(markerOptions);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(convertLatLng,
				17.0f);
		mBaiduMap.animateMapStatus(u);

	}

	public class MapLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			Log.d(TAG, "On location change received:" + location);
			Log.d(TAG, "addr:" + location.getAddrStr());
			if (progressDialog != null)
				progressDialog.dismiss();
			// Redraws only when the coordinates differ from the last fix, so repeated fixes at the
			// same spot leave the map as it is.
			if (lastLocation == null
					|| lastLocation.getLatitude() != location.getLatitude()
					|| lastLocation.getLongitude() != location.getLongitude()) {
				lastLocation = location;

				// 先清除图层
				mBaiduMap.clear();
				LatLng p1 = new LatLng(lastLocation.getLatitude(),
						lastLocation.getLongitude());
				// 将原始数据转成百度坐标系data
				CoordinateConverter converter = new CoordinateConverter();
				converter.coord(p1);
				converter.from(CoordinateConverter.CoordType.COMMON);
				LatLng convertLatLng = converter.convert();
				MarkerOptions markerOptions = new MarkerOptions()
						.position(convertLatLng)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.ease_icon_marka))
						.zIndex(4).draggable(true);
				mBaiduMap.addOverlay(markerOptions);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
						convertLatLng, 17.0f);
				mBaiduMap.animateMapStatus(u);

			} else {
				Log.d(TAG, "same location, skip refresh");
			}
		}

		
		public void onReceivePoi(BDLocation poiLocation) {
			
		}
	}

	/**
	 * Shows a spinner that cannot be closed by touching outside it, then builds and configures the
	 * location client. The client is not started here; onResume starts it.
	 */
	private void showMapWithLocationClient() {
		String str1 = getResources().getString(R.string.Making_sure_your_location);
		progressDialog = new ProgressDialog(this);

		progressDialog.setCanceledOnTouchOutside(false);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		progressDialog.setMessage(str1);

		// Cancelling the spinner, for example with the back key, closes the whole map screen.
		progressDialog
				.setOnCancelListener(new LocationCancelListener(this));

		progressDialog.show();

		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Fixes come back as gcj02, which the listener treats as COMMON when it converts them.
		option.setCoorType("gcj02");// 设置返回值的坐标类型。
		// Asks for a new fix every 30000 ms, that is, every 30 seconds.
		option.setScanSpan(30000);
		option.setAddrType("all");
		mLocClient.setLocOption(option);
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onPause();
		// Clearing the last fix makes the first fix after resume always redraw the marker.
		lastLocation = null;

	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		if (mLocClient != null) {
			mLocClient.start();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (mLocClient != null) {
			mLocClient.stop();
		}

		mMapView.onDestroy();
		// Pairs with the registerReceiver call in initView.
		unregisterReceiver(receiver);
		super.onDestroy();
		
	}

	private void initMapView() {
		mMapView.setLongClickable(true);
	}
	
	public void back(View view) {
		finish();
	}
	
	/**
	 * Does nothing until a fix has arrived. It returns the raw fix coordinates and the address
	 * string on the same intent that started the screen.
	 */
	public void sendLocation(View view)
	{
		if (lastLocation == null) {
			return;
		}
		Intent intent= this.getIntent();
		intent.putExtra("latitude", lastLocation.getLatitude());
		intent.putExtra("longitude", lastLocation.getLongitude());
		intent.putExtra("address", lastLocation.getAddrStr());
		this.setResult(RESULT_OK, intent);
		this.finish();
		this.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}
	
	// 先尝试打开地图客户端，失败时改用浏览器
	void openNavigation(double curLat,double curLon,double destLat,double destLon,String curAddress,String destAddress,String city) {
		// launchMapApp sets mapAppLaunched on every path, so the flag read next always reflects
		// this call.
		launchMapApp(curLat, curLon, curAddress, destLat, destLon, destAddress, city);
		if (!mapAppLaunched) {
			openMapWeb(curLat, curLon, curAddress, destLat, destLon, destAddress, city);
		}
	}

	private Boolean mapAppLaunched;

	/**
	 * 尝试打开地图客户端
	 * 
	 * @param destLat
	 *            目标地址纬度
	 * @param destLon
	 *            目标地址经度
	 * @param destAddress
	 *            目标地址
	 * @param city
	 *            目标城市
	 */
	private void launchMapApp(double curLat, double curLon, String curAddress, double destLat, double destLon,
			String destAddress, String city) {
		// Tries the map app only when it is installed; otherwise it falls back to the browser.
		if (MapLinkUtils.isMapAppInstalled()) {
			try {
				// The URI from MapLinkUtils is parsed into an intent, and any failure in parsing
				// or starting it counts as not launched.
				Intent intent = Intent.parseUri(
						MapLinkUtils.buildNavigationUri(String.valueOf(curLat), String.valueOf(curLon), curAddress, String
								.valueOf(destLat), String.valueOf(destLon), destAddress, city, getString(R.string.app_name)),
						0);
				startActivity(intent);
				mapAppLaunched = true;
			} catch (Exception e) {
				mapAppLaunched = false;
				e.printStackTrace();
			}
		} else {
			mapAppLaunched = false;
		}
	}

	/**
	 * 使用浏览器打开地图
	 * 
	 * @param destLat
	 *            目标地址纬度
	 * @param destLon
	 *            目标地址经度
	 * @param destAddress
	 *            目标地址
	 * @param city
	 *            目标城市
	 */
	private void openMapWeb(double curLat, double curLon, String curAddress, double destLat, double destLon,
			String destAddress, String city) {
		// Builds the web link from the same coordinates and addresses and opens it in a viewer
		// activity.
		Uri uri = Uri.parse(MapLinkUtils.buildMapWebUri(String.valueOf(curLat), String.valueOf(curLon), curAddress, String
				.valueOf(destLat), String.valueOf(destLon), destAddress, city, appName));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	/**
	 * 对经纬度做百度坐标系偏移，返回 { 纬度, 经度 }
	 * */
	public static double[] offsetCoordinates(double lat, double lng) {
		// Treats longitude as x and latitude as y, nudges the radius and angle by small sin and
		// cos terms, then shifts the result by fixed amounts. For example, (0, 0) gives z = 0 and
		// theta = 0.000003, so the result is {0.006, 0.0065}.
		double x = lng, y = lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * offsetFactor);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * offsetFactor);
		double bd_lng = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;
		return new double[] { bd_lat, bd_lng };
	}
	
	public class MapBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The network-error text is loaded first and is replaced only for the permission
			// action.
			String str = getResources().getString(R.string.Network_error);
			if (action.equals("permission check error")) {
				str = getResources().getString(R.string.please_check);
				Toast.makeText(currentActivity, str,
						Toast.LENGTH_SHORT).show();

			} else if (action.equals("network error")) {
				Toast.makeText(currentActivity, str,
						Toast.LENGTH_SHORT).show();
			}

		}

	}
}
