/*
 * Handles the result of a request made through SDKWrapper. A parsed JSON reply leads either to
 * SDKWrapper.handleSuccess or to an error passed to the wrapper's listener, and a failed request
 * goes to the listener if one is set. The status keys, log lines and error messages come from a
 * string table that the static block builds once when the class loads. Bootstrap.guardFlag decides
 * whether the reply checks run.
 */
package io.cyvodor;

import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SdkRequestCallback implements RequestCallback{

    /**
     * Wrapper whose success handler and listener receive the outcome; it is set once at
     * construction.
     */
    final SDKWrapper wrapper;

    SdkRequestCallback(SDKWrapper wrapper){
        this.wrapper=wrapper;
        }

    @Override
    public void onCompleted(String response) {
        // The flag is read once, so every branch below sees the same value; the key checks run
        // only when it is 0.
        int flag = Bootstrap.guardFlag;
        try {
            JSONObject jsonObj = new JSONObject(response);
            // This is 1 if the key exists and 0 otherwise; with the flag at 0, a missing key ends
            // the call without telling the listener.
            int value = jsonObj.has(strings[4]) ? 1 : 0;
            // the response must carry strings[4] set to 1
            if (flag == 0) {
                if (value == 0) {
                    return;
                }
                value = jsonObj.getInt(strings[4]);
            }
            if (flag == 0) {
                if (value != 1) {
                    return;
                }
                value = jsonObj.getInt(strings[1]);
            }
            // strings[1] equal to 0 means the request succeeded
            if (value == 0) {
                LogUtils.log(strings[0]);
                SDKWrapper.handleSuccess(this.wrapper);
                if (flag == 0) {
                    return;
                }
            }
            // A reply that is not a success reaches here. The listener may be null, which only
            // skips the report; the log line below still runs.
            OnWrapperListener listener = SDKWrapper.getListener(this.wrapper);
            if (flag != 0 || listener != null) {
                if (flag == 0) {
                    listener = SDKWrapper.getListener(this.wrapper);
                }
                listener.onError(new RuntimeException(strings[3]));
            }
            LogUtils.log(strings[3]);
            }

        catch(final JSONException error) {
            // Both malformed JSON and a key whose value is not an int end up here, and the
            // exception itself goes to the listener.
            LogUtils.logError(error);

            OnWrapperListener listener = SDKWrapper.getListener(this.wrapper);
            if (flag != 0 || listener != null) {
                if (flag == 0) {
                    listener = SDKWrapper.getListener(this.wrapper);
                }
                listener.onError(error);
                }
        }
    }

    @Override
    public void onFailed() {
        // Reports a fixed error message; nothing happens when no listener is set.
        if (SDKWrapper.getListener(this.wrapper) != null) {
            SDKWrapper.getListener(this.wrapper).onError(new RuntimeException(strings[2]));
        }
    }

    private static final String[] strings;
    static{
        String[] decoded=new String[5];
        int count=0;
        String packed="7\012l0\032\017=\026:BtI\010)\007-Bc\032\035)\010\042^\005\001<U\177\033\0307\012l0\032\017=\026:\007b\014\012)\001=S0\017\0325\010+C";
        int packedLength=packed.length();
        // Length of the first segment; after each segment, the next character holds the length of
        // the one that follows. The first segment spans 24 chars, so the char at index 24 gives
        // the next length.
        char segmentLength='\u0018';
        int position=-1;
        boolean lastPart=false;
        while(true){
            int start=position+1;
            char[] chars=packed.substring(start,start+segmentLength).toCharArray();
            int index=0;
            do{
                int key;
                // Each char is XORed with one of seven keys, picked by its index modulo 7, so the
                // key sequence repeats every seven chars.
                switch(index%7){
                    case 0:
                        key=100;
                        break;
                    case 1:
                        key=78;
                        break;
                    case 2:
                        key=39;
                        break;
                    case 3:
                        key=16;
                        break;
                    case 4:
                        key=105;
                        break;
                    case 5:
                        key=123;
                        break;
                    default:
                        key=92;
                        break;
                    }
                chars[index]=(char)(key^chars[index]);
                index++;
                }while(index<chars.length);
            decoded[count++]=(new String(chars)).intern();
            position=start+segmentLength;
            // When this string is used up, the loop loads the second packed string once and stops
            // when that one ends too.
            if(position<packedLength){
                segmentLength=packed.charAt(position);
                continue;
                }
            if(lastPart){
                break;
                }
            // the table continues in a second packed string
            lastPart=true;
            packed="4/D{\010\0349D HdI\0320\010!Pu\015[>\035nTu\033\0159\026\006\027:Fd\034\010";
            packedLength=packed.length();
            segmentLength='\u001d';
            position=-1;
            }
        strings=decoded;
        }
}
