/*
 * Fetches real-time quotes for three market indices and splits the plain-text reply into arrays of
 * fields. The index codes are fixed inside url(), so params() returns null, appendUrlParams() is
 * false and no extra headers are set. parse() breaks the body on semicolons, keeps only the pieces
 * that contain an equals sign, and splits each kept piece on tildes into one array per index.
 */
package com.zalbera.jjrb.data.io.stock;

import android.content.Context;

import com.http.request.RequestBuilder;
import com.zalbera.jjrb.data.io.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 股市 - 获取实时的大盘的数据
 */
public class StockRealTimeReq extends Request {
    List<Stock> stocks;
    public StockRealTimeReq(Context context, List<Stock> stocks) {
        super(context);
        this.stocks = stocks;
    }

    @Override
    public String getName() {
        return StockRealTimeReq.class.getSimpleName();
    }

    @Override
    public boolean appendUrlParams() {
        return false;
    }

    @Override
    public String url() {
        return "http://qt.gtimg.cn/q=s_sh000001,s_sz399001,s_sz399006";
    }

    @Override
    public HashMap<String, Object> params() {
        return null; //全仗直接写到url
    }

    @Override
    public List<String[]> parse(String json) {
        // Each record ends with a semicolon, so any piece without an equals sign, such as text
        // after the last semicolon, is skipped below.
        String[] stocks = json.split(";");
        List<String[]> result = new ArrayList<String[]>();
        if (stocks != null) {
            for (int index = 0; index < stocks.length; index++) {
                if (stocks[index].indexOf("=")!=-1) {
                    // Takes the text from the equals sign up to the piece's last character and
                    // drops that last character. The equals sign stays at the front of the first
                    // field: the piece x="1~A~B" yields ="1, A and B.
                    String sstemp = stocks[index].substring(stocks[index].indexOf("="), stocks[index].length() - 1);
                    String[] temp = sstemp.split("~");
                    result.add(temp);
                }
            }
            return result;
        } else {
            return result;
        }

    }

    class Stock {
        String code;
        String jiage;       //最新价格
        String zhangDie;    //涨跌
        String zhangFu;     //涨幅
        String chengjialiang;  //成交量
        String chengjiaoe;  //成交额（万）
        String zongshizhi;  //总市值
    }

    @Override
    public void setSpecialHeader(RequestBuilder target) {
    }
}
