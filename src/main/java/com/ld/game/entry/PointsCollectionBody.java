package com.ld.game.entry;

/** Body of a points-task report (questCode names the task done, e.g. a daily post). */
public class PointsCollectionBody {
    public String questCode;
}
