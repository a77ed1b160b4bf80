package cn.galbelor.hermes.pangle

/**
 * The provider's draw-ad helper. The provider serves no Pangle draw ads (provideDrawAD always fails
 * as disabled), so it holds nothing.
 */
class PangleDrawHelper
