/*
 * Interface whose implementers return one int for each of 35 numbered style keys, from 101 up to
 * 901. The numbers are not continuous, so callers can only ask for the keys declared here. Each
 * getter takes no input, so one implementing object answers for all of them.
 */
package com.ixbero.noah.listener;

/**
 * Title: <br>
 * Description: 样式type<br>
 */

public interface INoahShowType {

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
}
