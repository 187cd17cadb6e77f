// Stand-in for Baidu's map SDK (com.baidu.mapapi.map, not served by any registry): the device's
// position for the map to mark; the stand-in's map draws nothing, so it keeps none of it.
package com.baidu.mapapi.map;

public class MyLocationData {

    public static class Builder {
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
