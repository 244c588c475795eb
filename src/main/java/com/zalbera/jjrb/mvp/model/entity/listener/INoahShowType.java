/*
 * Declares one parameterless int getter per numbered code, so an implementation can supply a value
 * for each code. The suffixes run from 101 to 1000 with gaps. The suffixes 119 and 158 match the
 * values of LISTITEM_SHOWTYPE_119 and LISTITEM_QUICK_FLASH in AppFunctionItemType.
 */
package com.zalbera.jjrb.mvp.model.entity.listener;

public interface INoahShowType {
    int getNoah1000();

    int getNoah101();

    int getNoah102();

    int getNoah103();

    int getNoah104();

    int getNoah105();

    int getNoah106();

    int getNoah107();

    int getNoah108();

    int getNoah109();

    int getNoah110();

    int getNoah111();

    int getNoah112();

    int getNoah113();

    int getNoah114();

    int getNoah115();

    int getNoah116();

    int getNoah119();

    int getNoah129();

    int getNoah132();

    int getNoah133();

    int getNoah134();

    int getNoah135();

    int getNoah136();

    int getNoah137();

    int getNoah138();

    int getNoah158();

    int getNoah159();

    int getNoah160();

    int getNoah164();

    int getNoah300();

    int getNoah301();

    int getNoah302();

    int getNoah303();

    int getNoah304();

    int getNoah305();

    int getNoah306();

    int getNoah307();

    int getNoah308();

    int getNoah309();

    int getNoah310();

    int getNoah311();

    int getNoah901();

    int getNoah902();
}
