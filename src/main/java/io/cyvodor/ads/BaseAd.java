package io.cyvodor.ads;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.HashMap;

public abstract class BaseAd {
    protected Context context;
    protected String adUnitId;
    protected HashMap<String, String> extras;
    protected String trackingId;
    protected LinearLayout adContainer;
    protected AdListener listener;
    protected String adSize;
    public static final String AD_SMALL;
    public static final String AD_MEDIUM;
    public static boolean flagSet=false;
    private static final String[] strings;

    public BaseAd(Context context,String adUnitId,String trackingId,HashMap<String, String> extras, LinearLayout adContainer){
        adSize=AD_MEDIUM;
        this.context=context;
        this.adUnitId=adUnitId;
        this.trackingId=trackingId;
        this.extras=extras;
        this.adContainer = adContainer;
    }

    public void setAdListener(AdListener listener){
        this.listener=listener;
    }

    public abstract void showAd();
    
     static {
        String[] decoded=new String[2];
        int count=0;
        String packed="VQc\007\037\006HYf\002\006\004";
        int packedLength=packed.length();
        char segmentLength='\u0005';
        int position=-1;
        while(true){
            int start=position+1;
            char[] chars=packed.substring(start,start+segmentLength).toCharArray();
            int index=0;
            do{
                int key;
                switch(index%7){
                    case 0:
                        key=37;
                        break;
                    case 1:
                        key=60;
                        break;
                    case 2:
                        key=2;
                        break;
                    case 3:
                        key=107;
                        break;
                    case 4:
                        key=115;
                        break;
                    case 5:
                        key=105;
                        break;
                    default:
                        key=74;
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
        AD_MEDIUM=strings[1];
        AD_SMALL=strings[0];
        }
}
