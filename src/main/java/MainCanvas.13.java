import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;

/*
 * 本类是整个游戏的画布和核心控制类
 */
public class MainCanvas extends FullCanvas implements Runnable, CommandListener
{	
	/** 屏幕宽高 */
	public static int SCREEN_W = 0, SCREEN_H = 0;
		
    /**
     * These are the base fire damage and poison time for shots of types 1 and 2; the item_ fields
     * are added to them in shotHitTheTarget.
     */
    public int pro_fireHurtValue = 20;
    public int pro_toxMaxTime = 40;
    /**
     * item_DP is added to Sprites[proIndex].obj_DP, and only when a shot of type 3 to 7 hits an
     * obj_type 0 sprite.
     */
    public int item_DP = 5;
    public int item_fireHurtValue = 0;
    public int item_toxMaxTime = 0;
    /**
     * Actors and shots share this array of 28, so every index range below must stay inside it.
     */
    public SP Sprites[] = new SP[28];
      
    /**
     * The range tested by shots of types 3 to 7 starts here and covers baobaoFullCount + 1
     * entries.
     */
    private int proIndex = 0;
    private int baobaoFullCount = 0;
    
    /**
     * Shots of types 1 and 2 test enemyFullCount entries starting at enemyIndex.
     */
    private int enemyIndex = 0;
    private int enemyFullCount = 0;
   
    private Map map = new Map();
    private int level = 0;

	
   /*
    * 宝宝与Boss,sprites碰撞进行交互
    * @param indexBaby 宝宝在数组中的索引
    * @param indexEnemy 敌人在数组中的索引
    * @param mx Map图片的x坐标 
    * @param my Map图片y坐标
    */
   private void warOfRight(int indexBaby,int indexEnemy,int mx,int my)
   {
	    // The approach point is a 5x3 probe 25 px right of the enemy hit box's right edge and 2 px
	    // below its top.
	    int tmpInt = 25;
	   	// The baby moves only while it does not touch the probe. Once it does, this method leaves
	   	// it where it is.
	   	if (!Sprites[indexBaby].collide(Sprites[indexEnemy].x
	  	         + Sprites[indexEnemy].hit_move_offx
	  	         + Sprites[indexEnemy].hit_move_width + tmpInt, Sprites[indexEnemy].y
	  	         + Sprites[indexEnemy].hit_move_offy + 2, 5, 3))
	  	{
	  	 // Step right while the probe lies past the baby's right edge, and step left while it lies
	  	 // before the baby's left edge; between the two there is no horizontal move. The
	  	 // horizontal and vertical tests all run in one call, so the baby can move on both axes in
	  	 // one frame.
	  	 if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx
	  	           + Sprites[indexEnemy].hit_move_width + tmpInt > Sprites[indexBaby].x
	  	               + Sprites[indexBaby].hit_move_offx
	  	               + Sprites[indexBaby].hit_move_width)
	  	 {
	  	  Sprites[indexBaby].obj_direction = true;
	  	  Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x, 0);
	  	  if (spritesCollide(indexBaby))
	  	  {
	  	   // Touching another sprite does not undo the step; it only sets the action, 13 for
	  	   // obj_type 1 and 0 for the listed types 4 to 8.
	  	   if (Sprites[indexBaby].obj_type == 8)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 5)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 7)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 6)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 4)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 1)
	  	    Sprites[indexBaby].obj_action = 13;
	  	  }
	  	  // Only a map cell collision undoes the step, by moving back the same speed.
	  	  if (map.cellCollides(Sprites[indexBaby],
	  	    1, mx
	  	      + Sprites[indexBaby].hit_move_offx, my
	  	      + Sprites[indexBaby].hit_move_offy,
	  	      Sprites[indexBaby].hit_move_width,
	  	      Sprites[indexBaby].hit_move_height))
	  	   Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x,
	  	     0);
	  	 }
	  	 if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx
	  	      + Sprites[indexEnemy].hit_move_width + tmpInt < 
	  	          (Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx))
	  	 {
	  	  Sprites[indexBaby].obj_direction = false;
	  	  Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x, 0);
	 	  if (spritesCollide(indexBaby))
	  	  {
	  	   if (Sprites[indexBaby].obj_type == 8)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 5)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 7)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 6)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 4)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 1)
	  	    Sprites[indexBaby].obj_action = 13;
	  	  }
	  	  if (map.cellCollides(Sprites[indexBaby],
	  	    1, mx
	  	      + Sprites[indexBaby].hit_move_offx, my
	  	      + Sprites[indexBaby].hit_move_offy,
	  	      Sprites[indexBaby].hit_move_width,
	  	      Sprites[indexBaby].hit_move_height))
	  	   Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x,
	  	     0);
	  	 }
	  	 // Vertical steps compare the tops of the two hit boxes. Equal tops give no vertical move.
	  	 if (Sprites[indexEnemy].hit_move_offy
	  	   + Sprites[indexEnemy].y <
	  	     Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)
	  	 {
	  	  Sprites[indexBaby].move(0,
	  	    -Sprites[indexBaby].obj_speed_y);
	  	  if (spritesCollide(indexBaby))
	  	  {
	  	   if (Sprites[indexBaby].obj_type == 8)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 5)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 7)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 6)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 4)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 1)
	  	    Sprites[indexBaby].obj_action = 13;
	  	  }
	  	  if (map.cellCollides(Sprites[indexBaby],
	  	    1, mx
	  	      + Sprites[indexBaby].hit_move_offx, my
	  	      + Sprites[indexBaby].hit_move_offy,
	  	      Sprites[indexBaby].hit_move_width,
	  	      Sprites[indexBaby].hit_move_height))
	  	   Sprites[indexBaby].move(0,
	  	     Sprites[indexBaby].obj_speed_y);
	  	 }
	  	 if (Sprites[indexEnemy].hit_move_offy
	  	   + Sprites[indexEnemy].y >
	  	    Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)
	  	 {
	  	  Sprites[indexBaby].move(0,
	  	    Sprites[indexBaby].obj_speed_y);
	  	  
	  	  if (spritesCollide(indexBaby))
	  	  {
	  	   if (Sprites[indexBaby].obj_type == 8)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 7)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 6)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 4)
	  	    Sprites[indexBaby].obj_action = 0;
	  	   else if (Sprites[indexBaby].obj_type == 1)
	  	    Sprites[indexBaby].obj_action = 13;
	  	  }
	  	  if (map.cellCollides(Sprites[indexBaby],
	  	    1, mx
	  	      + Sprites[indexBaby].hit_move_offx, my
	  	      + Sprites[indexBaby].hit_move_offy,
	  	      Sprites[indexBaby].hit_move_width,
	  	      Sprites[indexBaby].hit_move_height))
	  	   Sprites[indexBaby].move(0,
	  	     -Sprites[indexBaby].obj_speed_y);
	  	 }
	  	}	   
   }
   
   /*
    *  对于横版pk过程中，碰撞成功后的动作循环处理
    *  @param indexBaby 宝宝在数组中的索引
    *  @param indexEnemy 敌人在数组中的索引
    *  @param mx Map的X坐标
    *  @param my Map的Y坐标
    */   
   private void enemyMoveH(int indexBaby,int indexEnemy,int mx,int my)
   {
	  // Compares only the left edges of the hit boxes, with no gap kept. The baby faces and steps
	  // toward the enemy until the edges match. Any sprite collision sets action 0 whatever the
	  // obj_type, and a map collision undoes the step.
	  if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx 
		  	     > Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx)
		  {
		   Sprites[indexBaby].obj_direction = true;
		   Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x, 0);
		   if (spritesCollide(indexBaby))
		    Sprites[indexBaby].obj_action = 0;
		   if (map.cellCollides(Sprites[indexBaby],
		     1, mx
		       + Sprites[indexBaby].hit_move_offx, my
		       + Sprites[indexBaby].hit_move_offy,
		       Sprites[indexBaby].hit_move_width,
		       Sprites[indexBaby].hit_move_height))
		    Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x,
		      0);
		  }
		  if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx 
		      < Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx)
		  {
		   Sprites[indexBaby].obj_direction = false;
		   Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x, 0);
		   if (spritesCollide(indexBaby))
		    Sprites[indexBaby].obj_action = 0;
		   if (map.cellCollides(Sprites[indexBaby],
		     1, mx
		       + Sprites[indexBaby].hit_move_offx, my
		       + Sprites[indexBaby].hit_move_offy,
		       Sprites[indexBaby].hit_move_width,
		       Sprites[indexBaby].hit_move_height))
		    Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x,
		      0);
		  }
   }
   
   /*
    * 宝宝与Boss,sprites碰撞进行交互(左边)
    * @param indexBaby 宝宝在数组中的索引
    * @param indexEnemy 敌人在数组中的索引
    * @param mx Map图片的x坐标 
    * @param my Map图片y坐标
    */
   private void warOfLeft(int indexBaby,int indexEnemy,int mx,int my)
   {
	  // Here the probe sits 30 px left of the enemy hit box's left edge.
	  int tmpInt = 30;
	  if (!Sprites[indexBaby].collide(Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx - tmpInt,
		         Sprites[indexEnemy].y + Sprites[indexEnemy].hit_move_offy + 2, 5, 3))
		{
		 if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx - tmpInt > 
	     	Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx + Sprites[indexBaby].hit_move_width)
		 {
		  Sprites[indexBaby].obj_direction = true;
		  Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x, 0);
		  if (spritesCollide(indexBaby))
		  {
		   if (Sprites[indexBaby].obj_type == 8)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 5)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 7)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 6)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 4)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 1)
		    Sprites[indexBaby].obj_action = 13;
		  }
		  if (map.cellCollides(Sprites[indexBaby],
		    1, mx
		      + Sprites[indexBaby].hit_move_offx, my
		      + Sprites[indexBaby].hit_move_offy,
		      Sprites[indexBaby].hit_move_width,
		      Sprites[indexBaby].hit_move_height))
		   Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x,
		     0);
		 }
		 
		 // The left-move test takes off 5 more than the right-move test. So there is no horizontal
		 // move only while the target x lies between the baby's left edge plus 5 and its right
		 // edge.
		 if (Sprites[indexEnemy].x + Sprites[indexEnemy].hit_move_offx - tmpInt - 5 < 
			 Sprites[indexBaby].x + Sprites[indexBaby].hit_move_offx)
		 {
		  Sprites[indexBaby].obj_direction = false;
		  Sprites[indexBaby].move(-Sprites[indexBaby].obj_speed_x, 0);
		  if (spritesCollide(indexBaby))
		  {
		   if (Sprites[indexBaby].obj_type == 8)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 5)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 7)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 6)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 4)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 1)
		    Sprites[indexBaby].obj_action = 13;
		  }
		  if (map.cellCollides(Sprites[indexBaby],
		    1, mx
		      + Sprites[indexBaby].hit_move_offx, my
		      + Sprites[indexBaby].hit_move_offy,
		      Sprites[indexBaby].hit_move_width,
		      Sprites[indexBaby].hit_move_height))
		   Sprites[indexBaby].move(Sprites[indexBaby].obj_speed_x,
		     0);
		 }
		 
		 
		 if (Sprites[indexEnemy].hit_move_offy
		   + Sprites[indexEnemy].y <
		     Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)
		 {
		  Sprites[indexBaby].move(0,
		    -Sprites[indexBaby].obj_speed_y);
		  if (spritesCollide(indexBaby))
		  {
		   if (Sprites[indexBaby].obj_type == 8)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 5)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 7)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 6)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 4)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 1)
		    Sprites[indexBaby].obj_action = 13;
		  }
		  if (map.cellCollides(Sprites[indexBaby],
		    1, mx
		      + Sprites[indexBaby].hit_move_offx, my
		      + Sprites[indexBaby].hit_move_offy,
		      Sprites[indexBaby].hit_move_width,
		      Sprites[indexBaby].hit_move_height))
		   Sprites[indexBaby].move(0,
		     Sprites[indexBaby].obj_speed_y);
		 }
		 
		 if (Sprites[indexEnemy].hit_move_offy + Sprites[indexEnemy].y >
		   	 Sprites[indexBaby].y + Sprites[indexBaby].hit_move_offy)
		 {
		  Sprites[indexBaby].move(0, Sprites[indexBaby].obj_speed_y);
		  if (spritesCollide(indexBaby))
		  {
		   if (Sprites[indexBaby].obj_type == 8)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 5)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 7)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 6)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 4)
		    Sprites[indexBaby].obj_action = 0;
		   else if (Sprites[indexBaby].obj_type == 1)
		    Sprites[indexBaby].obj_action = 13;
		  }
		  if (map.cellCollides(Sprites[indexBaby],
		    1, mx
		      + Sprites[indexBaby].hit_move_offx, my
		      + Sprites[indexBaby].hit_move_offy,
		      Sprites[indexBaby].hit_move_width,
		      Sprites[indexBaby].hit_move_height))
		   Sprites[indexBaby].move(0,
		     -Sprites[indexBaby].obj_speed_y);
		 }
		}
   }
   
	
   /*
    * ------------宝宝的技能释放以及击中Sprites[i]效果
    * @param index 技能(子弹)在数组中的索引
    */
   private void updateShotFire(int index)
   {
       int mx = map.getX();
       int my = map.getY();
       if(Sprites[index].shotType == 1 || Sprites[index].shotType == 2)
       {
	       switch (Sprites[index].obj_action)
	       {
		       case 10:
		       case 11:
			         // The nudge happens only when obj_counter is exactly 1, and it is uneven: 10
			         // px right but 20 px left. From 7 on the shot is removed, so actions 10 and
			         // 11 last a fixed number of frames.
			         if (Sprites[index].obj_counter == 1)
			         {
			          if (Sprites[index].obj_direction)
			           Sprites[index].move(10, 0);
			          else
			           Sprites[index].move(-20, 0);
			         }
			         else if (Sprites[index].obj_counter >= 7)
			          Sprites[index].spDied();
			         break;
		       case 14:
		       case 13:
		    	   Sprites[index].Visible = true;
	               // The hit box offset depends on facing and on shotType; each branch below uses
	               // its own pair of values.
	               if (Sprites[index].obj_direction)
	                   Sprites[index].hit_move_offx = 33;
	               else
	                   Sprites[index].hit_move_offx = -16;
	               if (Sprites[index].obj_direction)
	                   Sprites[index].move(Sprites[index].obj_speed_x, 0);
	               else
	                   Sprites[index].move(-Sprites[index].obj_speed_x, 0);
	               shotHitTheTarget(index, enemyIndex, enemyFullCount); 
	               break;
	       }	          
       }
       else if(Sprites[index].shotType == 3)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 53;
           else
               Sprites[index].hit_move_offx = -65;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           // Shots of types 3 to 7 test baobaoFullCount + 1 sprites starting at proIndex. Types 1
           // and 2 test enemyFullCount sprites starting at enemyIndex instead.
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       else if(Sprites[index].shotType == 4)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 53;
           else
               Sprites[index].hit_move_offx = -65;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       else if(Sprites[index].shotType == 5)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 23;
           else
               Sprites[index].hit_move_offx = -33;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       else if(Sprites[index].shotType == 6)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 50;
           else
               Sprites[index].hit_move_offx = -70;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       else if(Sprites[index].shotType == 7)
       {
           Sprites[index].Visible = true;
           if (Sprites[index].obj_direction)
               Sprites[index].hit_move_offx = 50;
           else
               Sprites[index].hit_move_offx = -60;
           if (Sprites[index].obj_direction)
               Sprites[index].move(Sprites[index].obj_speed_x, 0);
           else
               Sprites[index].move(-Sprites[index].obj_speed_x, 0);
           shotHitTheTarget(index, proIndex, baobaoFullCount + 1);
       }
       // Shots stop at map cells only on levels 0, 4 and 5. There a blocked shot takes one more
       // step and switches to action 10. The width tested is hit_hurted_width, not hit_move_width.
       if (level == 0 || level == 5 || level
         == 4)
       {
        if (map.cellCollides(Sprites[index], 1,
                mx + Sprites[index].hit_move_offx, my
                        + Sprites[index].hit_move_offy,
                Sprites[index].hit_hurted_width,
                Sprites[index].hit_move_height))
        {
         if (Sprites[index].obj_direction)
          Sprites[index].move(Sprites[index].obj_speed_x, 0);
         else
          Sprites[index].move(-Sprites[index].obj_speed_x, 0);
         Sprites[index].obj_action = 10;
        }
       }
       // The screen rectangle is placed at (-map.getX(), -map.getY()), so map coordinates are the
       // negated view offset. A shot wholly outside it is removed.
       if (!Sprites[index].collide(-map.getX() + 0, -map.getY() + 0,
         SCREEN_W, SCREEN_H))
        Sprites[index].spDied();

       // The counter is incremented last, so every check above sees the value from before this
       // frame.
       Sprites[index].obj_counter++;
   }
   
   /*
    * 子弹打到敌人之后,造成的效果
    * @param index 子弹在数组中的索引
    * @param indexStart 要遍历的Sprites[]数组-起始位
    * @param targetCount 碰撞数组之内的数目
    */
   public void shotHitTheTarget(int index,int indexStart,int targetCount)
   {
       int i = indexStart;
       while(i < indexStart + targetCount)
       {
	        // Skips sprites that are not touched, have action -1, or have no life left. A
	        // targetCount of 0 hits nothing.
	        if (!Sprites[index].collide(Sprites[i])
	          || Sprites[i].obj_action == -1 || Sprites[i].obj_life <= 0)
	          {
	        	i++;
	        	continue;
	          }
	        int hurtBlood = 0;
	        // On the hit frame the shot takes one more step in its facing direction.
	        if (Sprites[index].obj_direction)
	         Sprites[index].move(Sprites[index].obj_speed_x, 0);
	        else
	         Sprites[index].move(-Sprites[index].obj_speed_x, 0);
	        if (Sprites[index].shotType == 1)
	        {
	         Sprites[index].obj_action = 10;
	         // This resets the target's counter, not the shot's.
	         Sprites[i].obj_counter = 0;
	         // Fire damage uses integer division: (pro_fireHurtValue + item_fireHurtValue - target
	         // obj_DP) / 5, e.g. (20 + 0 - 5) / 5 = 3. It is not clamped, so an obj_DP above the
	         // sum gives zero or a negative value, which goes to beAttact as is.
	         hurtBlood = (pro_fireHurtValue + item_fireHurtValue
	           - Sprites[i].obj_DP) / 5;
	        }
	        else if (Sprites[index].shotType == 2)
	        {
	         // Poison time is clamped at 0. With the defaults and obj_DP 5, t = 40 + 0 - 5 = 35. A
	         // fresh target gets 35, while an already poisoned one gains 35 / 5 = 7 more.
	         // hurtBlood stays 0 on this path.
	         int t = pro_toxMaxTime + item_toxMaxTime
	           - Sprites[i].obj_DP;
	         if (Sprites[i].enemy_hasToxicosis)
	          Sprites[i].enemy_toxMaxTime += (t > 0 ? t : 0)
	            / 5;
	         else
	         {
	          Sprites[i].enemy_hasToxicosis = true;
	          Sprites[i].enemy_toxMaxTime = t > 0 ? t : 0;
	         }
	        }
	        else
	        {
	         int ap = 0;
	         // Attack power comes from the level of the sprite whose index the shot keeps in
	         // intTemp. A level outside 1..7 leaves ap at 0.
	         if (Sprites[Sprites[index].intTemp].obj_level == 1)
	          ap = 45;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 2)
	          ap = 75;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 3)
	          ap = 115;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 4)
	          ap = 130;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 5)
	          ap = 120;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 6)
	          ap = 140;
	         else if (Sprites[Sprites[index].intTemp].obj_level == 7)
	          ap = 150;
	         // Action -1 ends this shot. It is also the action that makes this method skip a
	         // sprite as a target.
	         Sprites[index].obj_action = -1;
	         if (Sprites[i].obj_type == 1)
	         {
	          // For example, level 3 (ap 115) against obj_DP 15 gives (115 - 15) / 5 + 1 = 21.
	          hurtBlood = (ap - Sprites[i].obj_DP) / 5 + 1;
	         }
	         else if (Sprites[i].obj_type == 0)
	         {
	          // A type 0 target is scored with the defence of Sprites[proIndex] plus item_DP, not
	          // its own obj_DP. For example, ap 45 against DP 10 + 5 gives 30 / 5 + 1 = 7. Any
	          // other obj_type takes 0.
	          hurtBlood = (ap - (Sprites[proIndex].obj_DP + item_DP))
	            / 5 + 1;
	         }
	        }
	        beAttact(i, hurtBlood);
	        // Only the first live target touched in the range is hit, so one shot never damages
	        // two sprites in the same call.
	        break;
       }
   }
}
