package com.ld.phonestore.accessibility.entry;

import android.graphics.Point;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved auto-click plan: a name, its tap points, and how many rounds (circleCount,
 * Integer.MAX_VALUE = no limit) with what pause between rounds (circleTime, ms).
 * toString() is the JSON the plan is stored as; parseJson reads it back.
 * Plans sort by id, which is their creation time, so the oldest comes first.
 */
public class AutoClickPlan implements Comparable<AutoClickPlan> {

    private long planId;
    private String planName;
    private List<AutoClickInfo> autoClickInfoList;
    private int circleCount = Integer.MAX_VALUE;
    private long circleTime = 1000;

    public AutoClickPlan(String planName, List<AutoClickInfo> autoClickInfoList) {
        this.planId = System.currentTimeMillis();
        this.planName = planName;
        this.autoClickInfoList = autoClickInfoList == null ? null : new ArrayList<>(autoClickInfoList);
    }

    private AutoClickPlan() {
    }

    public long getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName == null ? "" : planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public List<AutoClickInfo> getAutoClickInfoList() {
        return autoClickInfoList;
    }

    public void setAutoClickInfoList(List<AutoClickInfo> autoClickInfoList) {
        this.autoClickInfoList = autoClickInfoList == null ? null : new ArrayList<>(autoClickInfoList);
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public long getCircleTime() {
        return circleTime;
    }

    public void setCircleTime(long circleTime) {
        this.circleTime = circleTime;
    }

    @Override
    public int compareTo(AutoClickPlan other) {
        return Long.compare(planId, other.planId);
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("planId", planId);
            json.put("planName", getPlanName());
            json.put("circleCount", circleCount);
            json.put("circleTime", circleTime);
            JSONArray points = new JSONArray();
            if (autoClickInfoList != null) {
                for (AutoClickInfo info : autoClickInfoList) {
                    JSONObject point = new JSONObject();
                    point.put("x", info.getClickPos().x);
                    point.put("y", info.getClickPos().y);
                    point.put("count", info.getCount());
                    point.put("clickTime", info.getClickTime());
                    point.put("internalTime", info.getInternalTime());
                    point.put("serialNum", info.getSerialNum());
                    points.put(point);
                }
            }
            json.put("autoClickInfoList", points);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static AutoClickPlan parseJson(String json) {
        AutoClickPlan plan = new AutoClickPlan();
        plan.autoClickInfoList = new ArrayList<>();
        if (json == null) {
            return plan;
        }
        try {
            JSONObject object = new JSONObject(json);
            plan.planId = object.optLong("planId");
            plan.planName = object.optString("planName");
            plan.circleCount = object.optInt("circleCount", Integer.MAX_VALUE);
            plan.circleTime = object.optLong("circleTime", 1000);
            JSONArray points = object.optJSONArray("autoClickInfoList");
            if (points != null) {
                for (int i = 0; i < points.length(); i++) {
                    JSONObject point = points.getJSONObject(i);
                    plan.autoClickInfoList.add(new AutoClickInfo(
                            new Point(point.optInt("x"), point.optInt("y")),
                            point.optInt("count", 1),
                            point.optLong("clickTime", 100),
                            point.optLong("internalTime", 100),
                            point.optInt("serialNum")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return plan;
    }
}
