/*
 * Loads one Facebook native ad into a caller-supplied LinearLayout, styles and positions it from a
 * settings map, and forwards load, error and click events to the inherited listener and to
 * TrackingUtils. showAd calls getNative, which destroys any earlier NativeAd, creates a new one
 * and starts loading; the anonymous callback then renders the view when loading finishes. Every
 * label, log text and settings key comes from two string tables that the static initializer fills
 * by XOR-unmasking packed literals, so both tables are ready before any instance exists.
 */
package io.cyvodor.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.TrackingUtils;
import io.cyvodor.utils.UtilsX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Facebook extends BaseAd
{

	/**
	 * Two entries: index 0 is the tracking label and index 1 a log message.
	 */
	private static final String[] STRINGS;
	/**
	 * Holds settings keys (indices 0, 1, 2, 4, 8 to 12), tracking actions (5, 6, 13), an error log
	 * prefix (7) and the adSize value that selects the small layout (3).
	 */
	private static final String[] LISTENER_STRINGS;
	/**
	 * Kept here because the load callback reads it; it may be null, so every lookup checks it
	 * first.
	 */
	private HashMap<String, String> settings;
	private NativeAd nativeAd;
	private String trackingLabel = STRINGS[0];
	
	public Facebook(Context context, 
			String adUnitId, 
			String trackingId, 
			HashMap<String, String> settings, 
			LinearLayout adContainer) {
		super(context, adUnitId, trackingId, settings, adContainer);
		this.settings = settings;
		List<String> testDevices = new ArrayList<String>();
		testDevices.add(UtilsX.getFacebookTestDeviceV2(context));
		AdSettings.addTestDevices(testDevices);
	}

	public void getNative() 
	{

		// With no container nothing is loaded and the listener is never called.
		if(adContainer == null) return;

		adContainer.removeAllViews();
		
		LogUtils.log(STRINGS[1]);
		// Destroying the previous ad keeps only one live NativeAd, which the identity check in
		// onAdLoaded relies on.
		if(nativeAd != null) nativeAd.destroy();
		nativeAd = new NativeAd(context, adUnitId);
		
		nativeAd.setAdListener(new com.facebook.ads.AdListener()
		{
			
			@Override
			public void onError(Ad ad, AdError error)
			{
				// The container has already been emptied, so an error leaves it blank.
				listener.onFalse();
				TrackingUtils.getInstance(context).logAd(LISTENER_STRINGS[6], trackingId, trackingLabel, null);
				LogUtils.log(LISTENER_STRINGS[7] + error);
			}

			@Override
			public void onAdLoaded(Ad ad)
			{
				
				TrackingUtils.getInstance(context).logAd(LISTENER_STRINGS[13], trackingId, trackingLabel, null);
				
				// Drops late callbacks from a superseded ad: if getNative runs twice quickly, the
				// first ad's load is still tracked above but never rendered.
				if(ad != nativeAd) return;

				NativeAdViewAttributes attributes = new NativeAdViewAttributes()
					.setAutoplay(true);
            
				NativeAdView.Type adViewType;
           
				RelativeLayout.LayoutParams adContainerParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, 
						RelativeLayout.LayoutParams.WRAP_CONTENT);
           
				adContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
            
				// Color.parseColor throws IllegalArgumentException on an unparsable colour, so a
				// bad setting aborts rendering.
				if(settings != null && settings.get(LISTENER_STRINGS[9]) != null) 
					attributes.setTitleTextColor(Color.parseColor(settings.get(LISTENER_STRINGS[9])));
				if(settings != null && settings.get(LISTENER_STRINGS[1]) != null) 
					attributes.setDescriptionTextColor(Color.parseColor(settings.get(LISTENER_STRINGS[1])));
				if(settings != null && settings.get(LISTENER_STRINGS[12]) != null) 
					attributes.setButtonColor(Color.parseColor(settings.get(LISTENER_STRINGS[12])));
				if(settings != null && settings.get(LISTENER_STRINGS[10]) != null) 
					attributes.setButtonTextColor(Color.parseColor(settings.get(LISTENER_STRINGS[10])));
				if(settings != null && settings.get(LISTENER_STRINGS[0]) != null) 
					attributes.setBackgroundColor(Color.parseColor(settings.get(LISTENER_STRINGS[0])));
				// Margins default to 0 and go to setMargins in left, top, right, bottom order;
				// Integer.parseInt throws on non-numeric values.
				int ml = 0, mr = 0, mt = 0, mb = 0;
				if(settings != null && settings.get(LISTENER_STRINGS[8]) != null) 
					ml = Integer.parseInt(settings.get(LISTENER_STRINGS[8]));
				if(settings != null && settings.get(LISTENER_STRINGS[4]) != null) 
					mr = Integer.parseInt(settings.get(LISTENER_STRINGS[4]));
				if(settings != null && settings.get(LISTENER_STRINGS[2]) != null) 
					mb = Integer.parseInt(settings.get(LISTENER_STRINGS[2]));
				if(settings != null && settings.get(LISTENER_STRINGS[11]) != null) 
					mt = Integer.parseInt(settings.get(LISTENER_STRINGS[11]));
				if(settings != null)
					adContainerParams.setMargins(ml, mt, mr, mb);

				// adSize must be non-null here; the one matching value gives HEIGHT_100, and any
				// other value gives HEIGHT_300.
				if(adSize.equals(LISTENER_STRINGS[3]))
				{
					adViewType = NativeAdView.Type.HEIGHT_100;
					View adView = NativeAdView.render(context, nativeAd, adViewType, attributes);
					// Registering the rendered view is what routes its clicks to onAdClicked.
					nativeAd.registerViewForInteraction(adView);
					adContainer.addView(adView, adContainerParams);
				}
				else
				{
					adViewType = NativeAdView.Type.HEIGHT_300;
					View adView = NativeAdView.render(context, nativeAd, adViewType, attributes);
					nativeAd.registerViewForInteraction(adView);
					adContainer.addView(adView, adContainerParams);
			   }
            
				// onShow fires only after the view has been added to the container.
				listener.onShow();

			}

			@Override
			public void onAdClicked(Ad ad)
			{
				listener.onClick();
				TrackingUtils.getInstance(context).logAd(LISTENER_STRINGS[5], trackingId, trackingLabel, null);
			}

			@Override
			public void onLoggingImpression(Ad ad)
			{

			}
			
		});
		nativeAd.loadAd();		
	}
	
	public void setAdContainer(LinearLayout adContainer) 
	{
		this.adContainer = adContainer;
	}
	
	public void setAdSize(String adSize) {
		this.adSize = adSize;
	}
	
	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	public void showAd() {
		getNative();
	}

	/**
	 * Unmasks a packed run of strings into target, starting at index.
	 * The first piece has firstLength chars; each following piece is
	 * preceded by a char holding its length. Returns the next free index.
	 */
	private static int decode(String packed, int firstLength, String[] target, int index, boolean listenerMask)
	{
		// Example: with firstLength 8 and a packed length of 20, chars 0 to 7 form the first
		// string; if char 8 holds 11, chars 9 to 19 form the second, start reaches 20 and index +
		// 2 is returned.
		int start = 0;
		int length = firstLength;
		while(true)
		{
			char[] chars = packed.substring(start, start + length).toCharArray();
			for(int n = 0; n < chars.length; n++)
			{
				// The mask position restarts at 0 for each piece, not for the whole packed string.
				int mask = listenerMask ? listenerMask(n) : placementMask(n);
				chars[n] = (char) (chars[n] ^ mask);
			}
			target[index++] = new String(chars).intern();
			start += length;
			// A length char must follow every piece that does not end the string; an overrunning
			// length makes substring throw.
			if(start >= packed.length()) return index;
			length = packed.charAt(start);
			start++;
		}
	}

	private static int placementMask(int position)
	{
		// Masks repeat every seven chars, so position 8 uses the same value as position 1.
		switch(position % 7)
		{
			case 0: return 3;
			case 1: return 60;
			case 2: return 45;
			case 3: return 69;
			case 4: return 121;
			case 5: return 60;
			default: return 77;
		}
	}

	private static int listenerMask(int position)
	{
		switch(position % 7)
		{
			case 0: return 49;
			case 1: return 127;
			case 2: return 58;
			case 3: return 8;
			case 4: return 18;
			case 5: return 21;
			default: return 1;
		}
	}
	
	static 
	{
		String[] strings = new String[2];
		// The target array size must equal the number of packed pieces, or decode overruns it.
		decode("e]N \033S\042h\021OSL!\020R*#RL1\020J(#]I", 8, strings, 0, false);
		STRINGS = strings;

		String[] listenerStrings = new String[14];
		// The returned index lets the second packed literal continue filling the same
		// fourteen-slot array.
		int next = decode("P\033ejsvjV\015U}|q^R\020Vg`\015P\033elwfbn\034Ud}g\020P\033eesgfX\021ej}au^\022\005B\022[d~", 19, listenerStrings, 0, true);
		decode("P\033eesgfX\021ez{riE\005R\023Sky\006W\036Sdwq\021\177\036Nadp!P\033\032m`gnCE\032\016P\033eesgfX\021edwsu\016P\033e|{amT Yg~zs\024P\033ejgau^\021e|wmun\034Ud}g\015P\033eesgfX\021e|}e\017P\033ejgau^\021ek}ynC\006]\020[lwq", 15, listenerStrings, next, true);
		LISTENER_STRINGS = listenerStrings;
	}

}
