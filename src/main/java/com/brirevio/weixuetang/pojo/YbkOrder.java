/*
 * Holds one order: its id, the question and student ids, a type, a price, a state, a creation
 * time, the balance before the order and a returned balance. Each field has a getter and setter
 * with no checks. The money values are separate ints, so the object never works out one from the
 * others.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 订单实体类
 *
 */
public class YbkOrder {
    private int order_id;//编号
    private int order_que_id;//问题编号
    private int stu_id;//学生编号
    private int type;//订单类型
    /**
     * A whole-number int. With a balance of 50 before the order and a price of 20,
     * order_returnprice is still not set to 30 here; the caller fills it.
     */
    private int order_price;//订单价格
    private int order_state;//订单状态
    /**
     * The time is text, so ordering orders by time means parsing it first.
     */
    private String order_time;//订单创建时间
    private int order_lastprice; //进入订单前余额
    private int order_returnprice;//返回的余额

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int Order_id) {
        this.order_id = Order_id;
    }

    public int getOrder_que_id() {
        return order_que_id;
    }

    public void setOrder_que_id(int Order_que_id) {
        this.order_que_id = Order_que_id;
    }

    public int getStu_id() {
        return stu_id;
    }

    public void setStu_id(int Stu_id) {
        this.stu_id = Stu_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int Type) {
        this.type = Type;
    }
    
    public int getOrder_price() {
        return order_price;
    }

    public void setOrder_price(int Order_price) {
        this.order_price = Order_price;
    }
    
    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int Order_state) {
        this.order_state = Order_state;
    }
    
    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String Order_time) {
        this.order_time = Order_time;
    }
    
    public int getOrder_lastprice() {
        return order_lastprice;
    }

    public void setOrder_lastprice(int Order_lastprice) {
        this.order_lastprice = Order_lastprice;
    }
    
    public int getOrder_returnprice() {
        return order_returnprice;
    }

    public void setOrder_returnprice(int Order_returnprice) {
        this.order_returnprice = Order_returnprice;
    }
}
