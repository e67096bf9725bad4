/*
 * Carries one set of driving and fuel statistics in a Detail: counts of harsh driving events,
 * monthly distance, time, fuel and cost, and comparisons with similar vehicles. Every figure is a
 * String, so callers must convert it before doing arithmetic.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class FuelConsumptionBean extends OFBaseBean {
    public static class Detail {
        public String brakeNum;//  刹车次数
        public String currentMiles;//  行驶公里数
        public String defeatSameDisplRate;//  超出排量相同车辆百分比
        public String defeatSameStyleRate;//  超出车型相同车辆百分比
        public String fuelPrice;//  燃料价格
        public String monthDuration;//  本月驾驶时间秒
        public String monthFuel;//  本月耗油升
        public String monthFuelConsumption;//  本月平均油耗升/100公里
        public String monthFuelCost;//  本月油费
        public String monthMile;//  本月驾驶的公里数
        public String monthSpeed;//  本月平均速度公里/小时
        public String rapidAccNum;//  急加速次数
        public String rapidDecNum;//  急减速次数
        public String sameVehicleFuelConsumption;//  相同车型升/100公里
        public String comprehensiveFuelConsumption;//  综合油耗升/100公里
        public String turnNum;//  急拐次数
    }

    public Detail detail;

}
