// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993/MagicIndicator 1.7), as the app's renamed fork net.lucode.hackware.gamemodel.magicindicator: IPagerIndicator, the indicator drawn under the titles.
package net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs;

import java.util.List;
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
