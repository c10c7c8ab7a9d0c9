package io.cyvodor.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.TrackingUtils;
import io.cyvodor.utils.UtilsX;

import java.util.HashMap;

public class AdMob extends BaseAd {

    private com.google.android.gms.ads.AdView adView;
    private String trackingLabel = strings[2];

    public AdMob(Context context, String adUnitId, String trackingId, HashMap<String, String> extras, LinearLayout adContainer){
        super(context,adUnitId,trackingId,extras,adContainer);
        }

    public void getBanner(){
        boolean flag= BaseAd.flagSet;
        if (!flag && adContainer == null) {
            return;
        }
        adContainer.removeAllViews();
        LogUtils.log(strings[1]);
        if(adView != null){
            adView.destroy();
            }
        adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdUnitId(adUnitId);
        if(!flag&&adSize.equals(strings[0])){
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            }
        else{
            adView.setAdSize(AdSize.BANNER);
            }
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_VERTICAL);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        adContainer.addView(adView, adParams);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        if(!UtilsX.getAdmobTestDeviceV2(context).isEmpty()){
            adRequest.addTestDevice(UtilsX.getAdmobTestDeviceV2(context));
            }
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
                TrackingUtils.getInstance(context).logAd(clickEvent,trackingId,trackingLabel,null);
            }
        });
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                TrackingUtils.getInstance(context).logAd(adEvents[0],trackingId,trackingLabel,null);
                super.onAdClosed();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                TrackingUtils.getInstance(context).logAd(adEvents[2],trackingId,trackingLabel,null);
                listener.onFalse();
                super.onAdFailedToLoad(errorCode);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
            @Override
            public void onAdLoaded() {
                TrackingUtils.getInstance(context).logAd(adEvents[1],trackingId,trackingLabel,null);
                listener.onShow();
                super.onAdLoaded();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adView.loadAd(adRequest.build());
    }

    @Override
    public void showAd(){
        getBanner();
    }


    public void setAdContainer(LinearLayout adContainer){
        this.adContainer = adContainer;
        }

    public void setAdSize(String adSize){
        this.adSize = adSize;
        }

    public void setListener(AdListener listener){
        this.listener = listener;
        }

    private static final String[] strings;
    static{
        String[] decoded=new String[3];
        int count=0;
        String packed="~\011b=r=\021_\003g0n>X3\016g:i5M3\015b\005r\010k;e";
        int packedLength=packed.length();
        char segmentLength='\u0006';
        int position=-1;
        while(true){
            int start=position+1;
            char[] chars=packed.substring(start,start+segmentLength).toCharArray();
            int index=0;
            do{
                int key;
                switch(index%7){
                    case 0:
                        key=19;
                        break;
                    case 1:
                        key=108;
                        break;
                    case 2:
                        key=6;
                        break;
                    case 3:
                        key=84;
                        break;
                    case 4:
                        key=7;
                        break;
                    case 5:
                        key=80;
                        break;
                    default:
                        key=63;
                        break;
                }
                chars[index]=(char)(key^chars[index]);
                index++;
            }while(index<chars.length);
            decoded[count++]=(new String(chars)).intern();
            position=start+segmentLength;
            if(position>=packedLength){
                break;
            }
            segmentLength=packed.charAt(position);
        }
        strings=decoded;
        }

    private static final String clickEvent;
    static{
        char[] chars="\031%\177{S".toCharArray();
        int index=0;
        do{
            int key;
            switch(index%7){
                case 0:
                    key=122;
                    break;
                case 1:
                    key=73;
                    break;
                case 2:
                    key=22;
                    break;
                case 3:
                    key=24;
                    break;
                case 4:
                    key=56;
                    break;
                case 5:
                    key=107;
                    break;
                default:
                    key=59;
                    break;
            }
            chars[index]=(char)(key^chars[index]);
            index++;
        }while(index<chars.length);
        clickEvent=(new String(chars)).intern();
        }

    private static final String[] adEvents;
    static{
        String[] decoded=new String[3];
        int count=0;
        String packed="\032Af\013,.\006\025Bh\034,.\006\037L`\024,.";
        int packedLength=packed.length();
        char segmentLength='\u0006';
        int position=-1;
        while(true){
            int start=position+1;
            char[] chars=packed.substring(start,start+segmentLength).toCharArray();
            int index=0;
            do{
                int key;
                switch(index%7){
                    case 0:
                        key=121;
                        break;
                    case 1:
                        key=45;
                        break;
                    case 2:
                        key=9;
                        break;
                    case 3:
                        key=120;
                        break;
                    case 4:
                        key=73;
                        break;
                    case 5:
                        key=74;
                        break;
                    default:
                        key=62;
                        break;
                }
                chars[index]=(char)(key^chars[index]);
                index++;
            }while(index<chars.length);
            decoded[count++]=(new String(chars)).intern();
            position=start+segmentLength;
            if(position>=packedLength){
                break;
            }
            segmentLength=packed.charAt(position);
        }
        adEvents=decoded;
        }

}
