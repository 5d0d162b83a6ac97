// Stand-in for the 4399 payment SDK's recharge order: nothing reads it here.
package cn.m4399.recharge;

public class RechargeOrder {
}
