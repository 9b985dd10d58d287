/*
 * Holds fixed obstacles as static lists of circles and rectangles and tests sprites against them.
 * init fills the lists and must run before checkCollision; each extra call adds the same shapes
 * again. checkCollision uses the sprite's bounding rectangle, and outOfBounds checks the sprite
 * against an 800 by 600 area.
 */
package com.ld31.jam.util;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Iterator;

public class CollisionManager {
	
	public static ArrayList<Rectangle> rectboundries = new ArrayList<Rectangle>();
	public static ArrayList<Circle> circboundries = new ArrayList<Circle>();
	
	public static void init(){
		
		// Each y is written as 540 minus an offset, with x and radius given directly.
		Circle tree1 = new Circle(0+95,540-417,54);
		circboundries.add(tree1);
		
		Circle house = new Circle(200,540-416,61);
		circboundries.add(house);
		
		Circle tree2 = new Circle(800-41,540-113,54);
		circboundries.add(tree2);
			
		Circle house2 = new Circle(800-134,540-165,57);
		circboundries.add(house2);
		
		Rectangle forest = new Rectangle(0,540-120,112,180);
		rectboundries.add(forest);
		
		Rectangle forest2 = new Rectangle(105,540-93,121,141);
		rectboundries.add(forest2);
		
		Rectangle cliff = new Rectangle(212,540-540,58,117);
		rectboundries.add(cliff);
		
		Rectangle cliff2 = new Rectangle(546,540-228,42,94);
		rectboundries.add(cliff2);
		
		Rectangle cliff3 = new Rectangle(570,540-275,54,49);
		rectboundries.add(cliff3);
		
		Rectangle cliff4 = new Rectangle(615,540-283,185,44);
		rectboundries.add(cliff4);
		
	}
	
	/**
	 * Returns at the first overlap, checking circles before rectangles; an empty list simply
	 * yields false.
	 */
	public static boolean checkCollision(Sprite s){
		Rectangle sprite = s.getBoundingRectangle();
		
		for(Circle c : circboundries){
			if(Intersector.overlaps(c, sprite))
				return true;
		}
		
		for(Rectangle r : rectboundries){
			if(Intersector.overlaps(r, sprite))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Edges touching the limits count as inside; a sprite at x=770 with width 40 reaches 810 and
	 * is out.
	 */
	public static boolean outOfBounds(Sprite s){
		if(s.getX() < 0 || s.getX()+s.getWidth() > 800 ||
		   s.getY() < 0 || s.getY()+s.getHeight() > 600)
			return true;
		else 
			return false;
	}
}
