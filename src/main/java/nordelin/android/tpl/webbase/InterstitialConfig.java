/*
 * Supplies the hybrid interstitial ad code with its settings. Network ids, display limits and the
 * network list are read from the app's resources through the activity on every call. The activity,
 * saved-state Bundle and PageTracker are returned exactly as the constructor received them.
 */
package nordelin.android.tpl.webbase;

import android.app.Activity;
import android.os.Bundle;

import nordelin.android.tpl.webbase.keywords.PageTracker;
import nordelin.android.tpl.webbase.ads.interstitial.hybrid.HybridAdConfig;

public class InterstitialConfig implements HybridAdConfig {
	
	final private MainActivity activity;
	final private PageTracker pageTracker;
	final private Bundle savedState;
	
	public InterstitialConfig(MainActivity activity, Bundle savedState, PageTracker pageTracker){
		this.activity = activity;
		this.savedState = savedState;
		this.pageTracker = pageTracker;
	}
	
	@Override
	public String getAdUnitId() {
		// Each getter looks its resource up on every call instead of caching it, so a value always
		// comes from the current resources, and an id with no matching resource throws
		// Resources.NotFoundException.
		return activity.getResources().getString(ResourceIds.StringIds.admob_interstitial_ad_id);
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public String getAppId() {
		return activity.getResources().getString(ResourceIds.StringIds.appnext_placement_id);
	}

	@Override
	public int getMaxDisplays() {
		return activity.getResources().getInteger(ResourceIds.IntegerIds.interstitial_max_displays_per_session);
	}

	@Override
	public int getMinSecondsBetween() {
		// The value is handed back unchanged, so the resource must hold a count of seconds.
		return activity.getResources().getInteger(ResourceIds.IntegerIds.interstitial_inbetween_delay_seconds);
	}

	@Override
	public String getRevmobAppId() {
		return activity.getResources().getString(ResourceIds.StringIds.revmob_app_id);
	}

	@Override
	public Bundle getSavedState() {
		return savedState;
	}

	@Override
	public PageTracker getPageTracker() {
		return pageTracker;
	}

	@Override
	public boolean allowsWithoutClick() {
		// Returns the boolean resource exactly as stored, with no inversion.
		return activity.getResources().getBoolean(ResourceIds.BoolIds.interstitial_continue_displaying_after_clicked);
	}

	@Override
	public int getActionThreshold() {
		return activity.getResources().getInteger(ResourceIds.IntegerIds.interstitial_required_page_loads_to_start);
	}

	@Override
	public String getNetworks() {
		// Returns the raw configuration string; any parsing into networks is left to the caller.
		return activity.getResources().getString(ResourceIds.StringIds.hybrid_interstitial_configuration);
	}

	
}
