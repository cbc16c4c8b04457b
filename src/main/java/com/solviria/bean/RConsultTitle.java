package com.solviria.bean;

public class RConsultTitle {
}
