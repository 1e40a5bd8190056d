package com.rallavex.pawfit.value;

import android.content.Context;

import com.rallavex.imap.IMapHolder;
import com.rallavex.pawfit.App;
import com.rallavex.pawfit.mvp.model.jsonbean.MapType;
import com.rallavex.pawfit.mvp.model.jsonbean.ToMapAction;
import com.rallavex.pawfit.mvp.ui.translate.ILanguage;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IConstValue {

	/**
	 * This holds the same string as Companion.amapSdkTag; change both together.
	 */
	@NotNull
	static final String amapSdkTag = "AMapSDk";

	@NotNull
	Companion companion = Companion.instance;

	/** 获取当前app版本号*/
	int getVersionCode();
	/** 获取当前app版本名称*/
	@NotNull
	String getAppVersion();
	/** 获取当前app版本名称*/
	@NotNull
	String getVersionName();
	/** 检测网络是否连接*/
	boolean isNetworkAvailable();

	boolean isTracking();
	void setTrackingEnabled(boolean enabled);

	boolean isLogEnabled();

	int getCoordinateType();

	/** 获取配置的时区*/
	@NotNull
	String getTimeZone();
	/** 获取当前配置的应用语言*/
	@NotNull
	String getLanguage();
	/** 获取当前配置的应用语言*/
	@NotNull
	String getLanguageTag();

	@NotNull
	Locale toLocale(@Nullable String locale);
	/** 获取当前配置的应用语言列表*/
	@NotNull
	List<ILanguage> getLanguages();

	@NotNull
	String getServerUrl();

	@NotNull
	String getMapKey();

	/** 获取地图类型*/
	@NotNull
	MapType getMapType(@NotNull App app);

	/**
	 * This is a suspend function seen from Java. It returns either the String or a suspension
	 * marker and resumes the continuation later.
	 */
	@Nullable
	Object loadCachedRegion(@NotNull Continuation<? super String> continuation);

	int getRequestTimeout();
	/** 获取当前手机默认的联系电话*/
	@NotNull
	String getPhoneNumber();
	/**
	 * 获取地图工具类的对象
	 */
	@NotNull
	IMapHolder getMapHolder();
	boolean isMetric();

	@NotNull
	List<ToMapAction> getMapActions();

	@NotNull
	String encode(@NotNull String uniqueId);

	void openMap(@NotNull Context context, @NotNull String mapUrl);

	boolean containsChar(char c, boolean ignoreCase);
	@NotNull
	char[] getKeyChars();

	boolean matchesPattern(@Nullable CharSequence item, boolean full);
	void reset();
	/** 安全区范围:控制范围输入边界，单位:米*/
	@NotNull
	Pair<Double, Double> getSafetyZoneRange();

	@NotNull
	Pair<Double, Double> getDefaultRange();

	double getMinDistanceKM();

	void init(@NotNull App app);

	/**
	 * 距离有效的wrapper方法,默认大小替换KM
	 * Returns a valid range
	 *
	 * @param distance 距离
	 * @param range    指定有效的区间,如果不给定默认替换为现有安全区间范围
	 */
	public double getValidSafetyZoneRangeKM(double distance, @Nullable Pair<Double, Double> range);

	/**
	 * 和上面方法意义一致，不过指定params=range,单位提供为M
	 *
	 * @param distance 距离
	 * @param range    指定有效的区间,如果不给定默认替换为现有安全区间范围
	 */
	public double getValidSafetyZoneRangeM(double distance, @Nullable Pair<Double, Double> range);

	final class DefaultImpls {
		/**
		 * The range bounds are in meters and are divided by 1000, so the distance must already be
		 * in km. With range (50, 5000): 0.02 becomes 0.05, 7 becomes 5.0, and 1.2 stays 1.2. A
		 * null range falls back to getSafetyZoneRange(). If from exceeds to, the result is always
		 * to/1000.
		 */
		public static double getClampedRangeKM(IConstValue $this, double distance, Pair range) {
			if (range == null) {
				range = $this.getSafetyZoneRange();
			}
			// A null bound throws NullPointerException when it is unboxed.
			double from = ((Number) range.getFirst()).doubleValue();
			double to = ((Number) range.getSecond()).doubleValue();
			int metersPerKm = 1000;
			return Math.min(Math.max(distance, from / metersPerKm), to / metersPerKm);
		}

		/**
		 * This is the same clamp with no unit change: the range and the distance are both in
		 * meters. With (50, 5000): 30 becomes 50 and 9000 becomes 5000.
		 */
		public static double clampRangeM(IConstValue $this, double distance, Pair range) {
			if (range == null) {
				range = $this.getSafetyZoneRange();
			}
			double from = ((Number) range.getFirst()).doubleValue();
			double to = ((Number) range.getSecond()).doubleValue();
			return Math.min(Math.max(distance, from), to);
		}

		/**
		 * This is a default-argument bridge. Mask bit 2 means range was omitted, so it is set to
		 * null and the implementation falls back to the safety-zone range. A non-null handler is
		 * rejected.
		 */
		public static double getValidSafetyZoneRangeMDefault(com.rallavex.pawfit.value.IConstValue $this, double distance, Pair range, int mask, Object handler) {
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getValidSafetyZoneRangeM");
			} else {
				if ((mask & 2) != 0) {
					range = null;
				}

				return $this.getValidSafetyZoneRangeM(distance, range);
			}
		}

		/**
		 * This is the same bridge for the km variant.
		 */
		public static double getValidSafetyZoneRangeKmDefault(com.rallavex.pawfit.value.IConstValue $this, double distance, Pair range, int mask, Object handler) {
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getValidSafetyZoneRangeKM");
			} else {
				if ((mask & 2) != 0) {
					range = null;
				}

				return $this.getValidSafetyZoneRangeKM(distance, range);
			}
		}
	}

	public static final class Companion {
		@NotNull
		public static final String amapSdkTag = "AMapSDk";
		static final com.rallavex.pawfit.value.IConstValue.Companion instance = new com.rallavex.pawfit.value.IConstValue.Companion();

		private Companion() {}
	}
}
