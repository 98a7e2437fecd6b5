/*
 * Plain pair of a tab text and a type string, with no behaviour.
 */
package com.ld.game.entry;

public class LegendTab {
    public String tab;

    public String type;
}
