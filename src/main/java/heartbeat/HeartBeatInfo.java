/*
 * Reports for a tag which heartbeats were newly recorded, as one of four results with numeric
 * codes.
 */
package heartbeat;

public interface HeartBeatInfo {

    /**
     * The codes act as bit flags: SDK is 1, GLOBAL is 2, and COMBINED is 3, both set.
     */
    public enum HeartBeatResult {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        
        private final int code;

        private HeartBeatResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    HeartBeatResult getHeartBeatCode(String heartBeatTag);
}
