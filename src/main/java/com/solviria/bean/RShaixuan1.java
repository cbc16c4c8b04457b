package com.solviria.bean;

public class RShaixuan1 {
}
