// Stand-in for MagicIndicator: the indicator drawn under the titles. The app's adapters return null
// (no indicator line), so the stand-in navigator draws none and the type carries no members.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
