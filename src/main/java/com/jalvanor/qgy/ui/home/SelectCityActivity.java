/*
 * City picker screen: a list header shows the located city, history cities read from the local
 * database, and hot cities, above an expandable A–Z list of all cities built from fixed arrays.
 * initData reads the entry flags, starts location if the permission check passes, loads history,
 * builds the list, and shows the hot cities from AppState.cityList or requests them with
 * cityListCallback. selectCity saves the choice, marks the city as changed, opens the next screen
 * based on the entry flags, and finishes. Location is stopped in both onStop and onDestroy.
 */
package com.jalvanor.qgy.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.CityLocationHelper;
import com.jalvanor.qgy.account.LocalDataDao;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.CommonApi;
import com.jalvanor.qgy.ui.adapter.CityAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.store.AKeyBuyActivity;
import com.jalvanor.qgy.ui.store.StoreActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LocationHelper;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.MyOpenGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 切换城市
 */
@SuppressLint("HandlerLeak")
public class SelectCityActivity extends BaseActivity implements View.OnClickListener,
		AMapLocationListener {
	/**
	 * Its text also acts as state: onClick compares it with the locating, failed and stopped
	 * strings to tell whether it holds a real city name.
	 */
	TextView locationTv;// 当前位置城市
	LinearLayout cityLayout;// 当前位置布局，用来获取焦点
	private TextView historyTitleTv;// 历史访问城市标题：没有历史记录前影藏
	private MyOpenGridView historyGridView;// 历史访问城市grid
	private MyOpenGridView hotGridView;// 热门城市grid
	ExpandableListView cityListView;// 所有城市的listview

	/**
	 * Assigned twice, first to the history adapter and then, when hot cities exist, to the
	 * hot-city adapter, so it refers to whichever was assigned last.
	 */
	CityAdapter cityAdapter;// 历史访问城市和热门城市的adapter
	/**
	 * Set from the intent extras in initData and compared with the literals "isWelcome" and
	 * "isHome" in initData and selectCity.
	 */
	private String welcomeFlag;// 欢迎页跳转标识：欢迎
	private String homeFlag;// 主页跳转标识
	/**
	 * Only written in selectCity, just before it chooses between StoreActivity and
	 * AKeyBuyActivity.
	 */
	private boolean storeFlag;
	/**
	 * One entry per row of the history cursor; an empty list keeps the history title and grid at
	 * their layout visibility.
	 */
	List<String> historyCities;// 历史记录城市

	/**
	 * Stays null when startLocation finds no network; stopLocation checks for null before
	 * stopping.
	 */
	private LocationHelper locationHelper;// 定位

	private View headerView;

	/** 数据库历史记录 */
	private Cursor cursor;
	/**
	 * Created in initData before loadHistoryCities reads from it, and later passed to
	 * saveCityHistory in selectCity.
	 */
	private LocalDataDao cityDb;

	/** 城市列表的组名 */
	private List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
	/** 城市列表组名下的城市，是个二维的ArrayList */
	List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
	/** 城市列表组名（索引） */
	private String[] indexLetters = { "A", "B", "C", "D", "E", "F", "G", "H",
			"J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y",
			"Z" };
	/** 组名下的城市名称 */
	String[][] cityGroups = {
			// "A"
			{ "阿坝", "阿克苏", "阿拉尔", "阿拉善盟", "阿勒泰", "阿里", "安康", "安庆", "安顺", "安阳",
					"鞍山", "澳门" },
			// "B"
			{ "巴彦淖尔", "巴音郭楞", "巴中", "白城", "白沙", "白山", "白银", "百色", "蚌埠", "包头",
					"宝鸡", "保定", "保山", "保亭", "北海", "北京", "本溪", "毕节", "滨州", "亳州",
					"博尔塔拉" },
			// "C"
			{ "沧州", "昌都", "昌吉", "昌江", "长春", "长沙", "长治", "常德", "常州", "巢湖",
					"朝阳", "潮州", "郴州", "成都", "承德", "澄迈", "池州", "赤峰", "崇左", "滁州",
					"楚雄" },
			// "D"
			{ "达州", "大理", "大连", "大庆", "大同", "大兴安岭", "丹东", "儋州", "德宏", "德阳",
					"德州", "迪庆", "定安", "定西", "东方", "东莞", "东营" },
			// "E"
			{ "鄂尔多斯", "鄂州", "恩施" },
			// "F"
			{ "防城港", "佛山", "福州", "抚顺", "抚州", "阜新", "阜阳" },
			// "G"
			{ "甘南", "甘孜", "赣州", "高雄", "高雄", "固原", "广安", "广元", "广州", "贵港",
					"贵阳", "桂林", "果洛" },
			// "H"
			{ "哈尔滨", "哈密", "海外", "海北藏族", "海东", "海口", "海西", "邯郸", "汉中", "杭州",
					"合肥", "和田", "河池", "河源", "菏泽", "贺州", "鹤壁", "鹤岗", "黑河", "衡水",
					"衡阳", "红河", "呼和浩特", "呼伦贝尔", "湖州", "葫芦岛", "花莲", "怀化", "淮安", "淮北",
					"淮南", "黄冈", "黄南", "黄山", "黄石", "惠州" },
			// "J"
			{ "鸡西", "基隆", "吉安", "吉林", "济南", "济宁", "济源", "佳木斯", "嘉兴", "嘉义",
					"嘉义", "嘉峪关", "江门", "焦作", "揭阳", "金昌", "金华", "锦州", "晋城", "晋中",
					"荆门", "荆州", "景德镇", "九江", "酒泉" },
			// "K"
			{ "喀什", "开封", "克拉玛依", "昆明" },
			// "L"
			{ "拉萨", "来宾", "莱芜", "兰州", "廊坊", "乐东", "乐山", "丽江", "丽水", "连云港",
					"凉山", "辽阳", "辽源", "聊城", "林芝", "临沧", "临汾", "临高", "临夏", "临沂",
					"陵水", "柳州", "六安", "六盘水", "龙岩", "陇南", "娄底", "泸州", "吕梁", "洛阳",
					"漯河" },
			// "M"
			{ "马鞍山", "茂名", "眉山", "梅州", "绵阳", "苗栗", "牡丹江" },
			// "N"
			{ "内江", "那曲", "南昌", "南充", "南京", "南宁", "南平", "南沙群岛", "南通", "南投",
					"南阳", "宁波", "宁德", "怒江" },
			// "P"
			{ "攀枝花", "盘锦", "澎湖", "平顶山", "平凉", "屏东", "萍乡", "莆田", "濮阳" },
			// "Q"
			{ "七台河", "齐齐哈尔", "其他", "潜江", "黔东", "黔南", "黔西", "钦州", "秦皇岛", "青岛",
					"清远", "庆阳", "琼海", "琼中", "曲靖", "衢州", "泉州" },
			// "R"
			{ "日喀则", "日照" },
			// "S"
			{ "三门峡", "三明", "三亚", "山南", "汕头", "汕尾", "商洛", "商丘", "上海", "上饶",
					"韶关", "邵阳", "绍兴", "深圳", "神农架", "沈阳", "十堰", "石河子", "石家庄", "石嘴山",
					"双鸭山", "朔州", "思茅", "四平", "松原", "苏州", "宿迁", "宿州", "绥化", "随州",
					"遂宁" },
			// "T"
			{ "塔城", "台北", "台北", "台东", "台南", "台南", "台中", "台中", "台州", "太原",
					"泰安", "泰州", "唐山", "桃园", "天津", "天门", "天水", "铁岭", "通化", "通辽",
					"铜川", "铜陵", "铜仁", "图木舒克", "吐鲁番", "屯昌" },
			// "W"
			{ "无锡", "万宁", "威海", "潍坊", "渭南", "温州", "文昌", "文山", "乌海", "乌兰察布",
					"乌鲁木齐", "吴忠", "芜湖", "梧州", "五家渠", "五指山", "武汉", "武威" },
			// "X"
			{ "西安", "西宁", "西沙群岛", "西双版纳", "锡林郭勒", "厦门", "仙桃", "咸宁", "咸阳", "香港",
					"湘潭", "湘西", "襄樊", "孝感", "忻州", "新乡", "新余", "新竹", "新竹", "信阳",
					"兴安盟", "邢台", "徐州", "许昌", "宣城" },
			// "Y"
			{ "雅安", "烟台", "延安", "延边", "盐城", "扬州", "阳江", "阳泉", "伊春", "伊犁",
					"宜宾", "宜昌", "宜春", "宜兰", "益阳", "银川", "鹰潭", "营口", "永州", "榆林",
					"玉林", "玉树藏族", "玉溪", "岳阳", "云浮", "云林", "运城" },
			// "Z"
			{ "枣庄", "湛江", "张家界", "张家口", "张掖", "彰化", "漳州", "昭通", "肇庆", "镇江",
					"郑州", "中山", "中卫", "重庆", "舟山", "周口", "株洲", "珠海", "驻马店", "资阳",
					"淄博", "自贡", "遵义" } };

	// 热门城市数据请求回调
	private BaseRequest.ResponseListener cityListCallback = new CityListResponseListener(this);

	/**
	 * startLocation sends this handler an empty message with what 0 right after the location
	 * helper starts.
	 */
	Handler mHandler = new LocationHandler(this);

	@Override
	protected void initView() {
		// The header is inflated without a parent and attached with addHeaderView, so it scrolls
		// with the city list as its first row.
		setMyContentView(R.layout.activity_select_city);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_select_city_head_item, null);
		cityLayout = (LinearLayout) headerView
				.findViewById(R.id.city_layout);
		locationTv = (TextView) headerView
				.findViewById(R.id.city_tv);
		historyTitleTv = (TextView) headerView
				.findViewById(R.id.history_vist_city_tv);
		historyGridView = (MyOpenGridView) headerView
				.findViewById(R.id.history_vist_city_gv);
		hotGridView = (MyOpenGridView) headerView
				.findViewById(R.id.hot_city_gv);
		cityListView = (ExpandableListView) findViewById(R.id.city_listview);
		cityListView.addHeaderView(headerView);
		// Making the header layout focusable and requesting focus puts the initial focus on the
		// location area.
		cityLayout.setFocusable(true);
		cityLayout.setFocusableInTouchMode(true);
		cityLayout.requestFocus();
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Either extra may be missing, leaving its flag null; the checks are written as
			// literal.equals(flag), so a null flag simply fails to match.
			welcomeFlag = intent.getStringExtra("isWelcome");
			homeFlag = intent.getStringExtra("isHome");
			if ("isWelcome".equals(welcomeFlag)) {
				getMyActionBar().hideLeftView();
			}

		}
		// 15 is the request code. If the check returns false, location can still start later from
		// onRequestPermissionsResult once code 15 comes back with every permission granted.
		if (PermissionUtil.getLocation(this, 15)) {
			startLocation();// 定位
		}

		cityDb = new LocalDataDao(this);
		loadHistoryCities();

		// 所有城市的listview
		setupCityList();
		// A cached hot-city list is shown at once; otherwise a request goes out, and loadHotCities
		// draws nothing while the list is empty.
		if (AppState.cityList.size() != 0) {
			loadHotCities();
		} else {
			CommonApi.loadHotCity(cityListCallback);
		}
	}

	/**
	 * 定位
	 */
	private void startLocation() {
		// Without network, no helper is created and the header shows the failure string, which
		// onClick treats as not a city.
		if (NetworkUtils.isNetworkConnected(MyApplication.instance)) {
			locationHelper = new LocationHelper();
			locationHelper.setLocationListener(new LocationResultListener(this));
			locationHelper.start();
			// Sent only after start(), so the handler hears from this path only when a helper is
			// running.
			mHandler.sendEmptyMessage(0);
		} else {
			locationTv.setText(getString(R.string.dw_sb));
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}
	}

	/**
	 * 加载历史访问城市
	 */
	private void loadHistoryCities() {
		// A null cursor leaves historyCities empty. Each row adds its city_name value in cursor
		// order.
		cursor = cityDb.queryHistoryCities();
		historyCities = new ArrayList<String>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor
						.getColumnIndex("city_name"));
				historyCities.add(name);
			}
		}
		// The history title and grid become visible only when at least one city was read.
		if (historyCities.size() > 0) {
			cityAdapter = new CityAdapter(this, historyCities);
			historyGridView.setAdapter(cityAdapter);
			// 有历史访问记录的时候才把历史访问标题显示
			historyTitleTv.setVisibility(View.VISIBLE);
			historyGridView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// This starts true only for a non-empty result array, so an empty array counts as not
		// granted; any single denial clears it. For example, [GRANTED, DENIED] gives false.
		boolean hasAllGranted = grantResults.length > 0;
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				hasAllGranted = false;
				break;
			}
		}
		if (!hasAllGranted) {
			// The failure toast appears for any request code, before the code is checked.
			Toast.makeText(this, R.string.sqsb, Toast.LENGTH_SHORT).show();
		}
		// Code 15 restarts location only when everything was granted; every other code goes to the
		// superclass.
		if (requestCode == 15) {
			if (hasAllGranted) {
				startLocation();// 定位
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	/** 加载热门访问城市 */
	final void loadHotCities() {
		// With an empty cache the hot grid keeps whatever adapter it had, which is none when this
		// is the first call.
		if (AppState.cityList.size() > 0) {// 有城市数据才显示

			cityAdapter = new CityAdapter(this, AppState.cityList);
			hotGridView.setAdapter(cityAdapter);
		}
	}

	/**
	 * 所有城市
	 */
	private void setupCityList() {
		// 组名
		for (int i = 0, length = indexLetters.length; i < length; i++) {
			// Group i takes its letter from indexLetters[i] and its children from cityGroups[i],
			// so both arrays must keep the same order and length (22 each). For example, i = 4
			// gives group "E" with 3 cities.
			Map<String, String> curGroupMap = new HashMap<String, String>();
			curGroupMap.put("group", indexLetters[i]);
			groupData.add(curGroupMap);

			// 组名下面的城市
			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			// Each child map uses the key "child" and each group map the key "group"; these must
			// match the from-keys passed to SimpleExpandableListAdapter.
			for (int j = 0, length2 = cityGroups[i].length; j < length2; j++) {
				Map<String, String> curChildMap = new HashMap<String, String>();
				curChildMap.put("child", cityGroups[i][j]);
				children.add(curChildMap);
			}
			childData.add(children);
		}

		// 城市的listview的初始化
		// 构造一个SimpleExpandableListAdapter对象
		SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
				this, groupData, R.layout.all_city_list_group_item,
				new String[] { "group" },
				new int[] { R.id.all_city_group_item_tv }, childData,
				R.layout.all_city_list_child_item, new String[] { "child" },
				new int[] { R.id.all_city_child_item_tv });

		// The adapter binds "group" to all_city_group_item_tv and "child" to
		// all_city_child_item_tv in their row layouts.
		cityListView.setAdapter(adapter);
		// Passing null removes the default expand and collapse indicator.
		cityListView.setGroupIndicator(null);
		cityListView.setChildDivider(getResources()
				.getDrawable(R.drawable.line));
		// Every group, 22 here, is expanded, so the whole list shows at once.
		int groupCount = adapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			cityListView.expandGroup(i);
		}
	}

	/**
	 * 选择城市
	 */
	final void selectCity(String selectedCity) {
		// History is saved before the preference is written, so the chosen city is recorded even
		// on the path that opens no new screen.
		CityLocationHelper.saveCityHistory(
				selectedCity, cityDb);
		CityLocationHelper.isCityMatched(selectedCity, AppState.cityList);

		AppPreferences.getInstance().setSelectedCity(this,
				selectedCity);// 保存选择的城市
		// A static flag that other screens can read to notice the city change.
		AppConstants.cityChanged = true;

		// Routing: from the welcome page go to MainActivity; from home open nothing new; otherwise
		// open StoreActivity when the stored has-store preference is true, else AKeyBuyActivity.
		if ("isWelcome".equals(welcomeFlag)) {
			AppCommonUtils.startActivityWithBundle(SelectCityActivity.this,
					null, MainActivity.class);
		} else if ("isHome".equals(homeFlag)) {// 当从首页进入的时候，不需要跳转
		} else {
			// 进入该选择 城市对应的商城
			storeFlag = AppPreferences.getInstance()
					.getSelectedCityHasStore(this);
			if (storeFlag) {
				AppCommonUtils.startActivityWithBundle(SelectCityActivity.this,
						null, StoreActivity.class);
			} else {
				AppCommonUtils.startActivityWithBundle(SelectCityActivity.this,
						null, AKeyBuyActivity.class);
			}

		}
		// On every route the result is RESULT_OK and the screen finishes, so a caller that started
		// it for a result sees a city was chosen.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void setListener() {
		// 历史横幅城市的点击
		historyGridView
				.setOnItemClickListener(new CityListItemClickListener(this));

		// 热门城市的点击
		hotGridView.setOnItemClickListener(new CityNameItemClickListener(this));

		// 所有城市列表组的点击
		cityListView.setOnGroupClickListener(new CityGroupClickListener(this));

		// 所有城市列表孩子的点击
		cityListView.setOnChildClickListener(new CityChildClickListener(this));

	}

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.xz_cs));
	}

	@Override
	public void onClick(View v) {
		// The city is chosen only when the header text is none of the three status strings. For
		// example, while locating the text equals zz_dw and the click is ignored.
		if (!getString(R.string.zz_dw).equals(
				locationTv.getText().toString())
				&& !getString(R.string.dw_sb).equals(
						locationTv.getText().toString())
				&& !getString(R.string.dw_tz).equals(
						locationTv.getText().toString())) {// 定位成功时选择当前定位城市
			// A null text is passed on as an empty city name.
			selectCity(locationTv.getText() == null ? "" :
					locationTv.getText().toString());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStop and onDestroy both call stopLocation; the null check means neither does anything
		// if location never started.
		stopLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
	}

	final void stopLocation() {
		if (locationHelper != null)
			locationHelper.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopLocation();
	}
}
