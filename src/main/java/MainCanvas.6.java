import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas
        implements Runnable, CommandListener
{
    private String clueOnAnnex ="";
    public static int SCREEN_W = 0;
    private static final int key3 = KEY_NUM3;
    private static final int key4 = KEY_NUM4;
    public byte clueOnFlag = 1;
    public int[][] infItems;
    public Item[] items = new Item[125];
    public int itemFloorIndex;//地面上的道具的起始索引，在数组items队中
    public int itemFloorFullCount;//地面上的道具的数目（起始索引从itemFloorIndex）
    public SP[] Sprites = new SP[28];
    private int proIndex = 0;
    private Map map = new Map();
    public static int counter = 0;
    private Image img_itme[] = new Image[23];

    private void drawFloorItem(Graphics g)//绘制地图上的Item
    {
        int itemX = 0, itemY = 0;
        // The range from itemFloorIndex to itemFloorIndex + itemFloorFullCount must stay inside
        // the 125 slots of items, and every slot in it must hold an item.
        for (int i = this.itemFloorIndex; i < this.itemFloorIndex + this.itemFloorFullCount; i++)
        	if (this.items[i].whereIn != -1)
        	{
        			// Screen position is the item's map position plus the map scroll offset.
        			itemX = this.items[i].x + this.map.getX();
        			itemY = this.items[i].y + this.map.getY();
	        // infItems is indexed by type-1, so an item's type must run from 1 to infItems.length.
	        // Column 0 picks the image group; an unlisted group value draws nothing.
	        if(infItems[this.items[i].type-1][0]==1){
	        	g.drawImage(img_itme[0],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	// A count of -1 means no number is drawn. 10 or more is drawn green, less is red.
	        	if(this.items[i].count!=-1){
		        	if(this.items[i].count>=10) g.setColor(0,255,0);
		        	else g.setColor(255,0,0);
		        	g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}	
	        }
	        else if(infItems[this.items[i].type-1][0]==2){
	        	g.drawImage(img_itme[1],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	if(this.items[i].count!=-1){
	        		if(this.items[i].count>=10) g.setColor(0,255,0);
	            	else g.setColor(255,0,0);
		        g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}
	        }
	         else if(infItems[this.items[i].type-1][0]==8){
	        	g.drawImage(img_itme[7],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	if(this.items[i].count!=-1){
	        		if(this.items[i].count>=10) g.setColor(0,255,0);
	            	else g.setColor(255,0,0);
	        	g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}
	     	}
	        else if(infItems[this.items[i].type-1][0]==9){
		        	 g.drawImage(img_itme[8],itemX, itemY,Graphics.TOP|Graphics.LEFT);
		        	if(this.items[i].count!=-1){
		        		if(this.items[i].count>=10) g.setColor(0,255,0);
		            	else g.setColor(255,0,0);
		        		  g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
		        	}
	        }
	     else if(infItems[this.items[i].type-1][0]==10){
	        	g.drawImage(img_itme[9],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	if(this.items[i].count!=-1){
	        		if(this.items[i].count>=10) g.setColor(0,255,0);
	            	else g.setColor(255,0,0);
	         	g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}
	     }
	     else if(infItems[this.items[i].type-1][0]==11){
	        	g.drawImage(img_itme[10],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	        	if(this.items[i].count!=-1){
	        		if(this.items[i].count>=10) g.setColor(0,255,0);
	            	else g.setColor(255,0,0);
	         	g.drawString(String.valueOf(this.items[i].count),itemX+8,itemY+5, Graphics.TOP|Graphics.LEFT);
	        	}
	     }
	     else if(infItems[this.items[i].type-1][0]==4){
	    	 // In groups 4 to 6, levels 2 and 3 share the base image and levels 4 to 6 each have
	    	 // their own. Any other level draws nothing, except group 4, where level 1 uses the
	    	 // level-6 image.
	    	 if(infItems[this.items[i].type-1][1]==2){
	    		g.drawImage(img_itme[2],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 }
	    	 else if(infItems[this.items[i].type-1][1]==3) g.drawImage(img_itme[2],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==4) g.drawImage(img_itme[11],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==5)g.drawImage(img_itme[12],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==6)g.drawImage(img_itme[13],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==1)g.drawImage(img_itme[13],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	     }
	     else if(infItems[this.items[i].type-1][0]==5){
	    	 if(infItems[this.items[i].type-1][1]==2) g.drawImage(img_itme[3],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==3) g.drawImage(img_itme[3],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==4) g.drawImage(img_itme[14],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==5)g.drawImage(img_itme[15],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==6)g.drawImage(img_itme[16],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	     }
	     else if(infItems[this.items[i].type-1][0]==6){
	    	 if(infItems[this.items[i].type-1][1]==2) g.drawImage(img_itme[4],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==3) g.drawImage(img_itme[4],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==4) g.drawImage(img_itme[17],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==5)g.drawImage(img_itme[18],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==6)g.drawImage(img_itme[19],itemX, itemY,Graphics.TOP|Graphics.LEFT);
     	}
	     else if(infItems[this.items[i].type-1][0]==7){
	    	 // Group 7 always draws its base image first. A level from 4 to 6 then draws its own
	    	 // image over it.
	    	 g.drawImage(img_itme[5],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 if(infItems[this.items[i].type-1][1]==2) g.drawImage(img_itme[5],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==3) g.drawImage(img_itme[5],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==4) g.drawImage(img_itme[20],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==5)g.drawImage(img_itme[21],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	    	 else if(infItems[this.items[i].type-1][1]==6)g.drawImage(img_itme[22],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	     }
	     else if(infItems[this.items[i].type-1][0]==3){
	    	 // Group 3 has a single image and no count.
	    	 g.drawImage(img_itme[6],itemX, itemY,Graphics.TOP|Graphics.LEFT);
	     }
	   }	    	               
    }

    private void updateFloorItem()//对地图上物品的更新
    {
        for (int i = this.itemFloorIndex; i < this.itemFloorIndex + this.itemFloorFullCount; i++)
        {
            if (this.items[i].whereIn != -1)
            {
                // Only the horizontal position is tested. An item counts as gone once it is more
                // than 16 px off either edge: with SCREEN_W 176, screen x below -16 or above 192.
                if (this.items[i].x + this.map.getX() < -16
                        || this.items[i].x + this.map.getX() > MainCanvas.SCREEN_W + 16)
                {
                    //如果地图上的物品走出视野则把它认为是在视野之外的位置
                    this.items[i].whereIn = -1;
                }
            }
        }
    }

    private void updateSprites()
    {
        this.map.getX();
        this.map.getY();
        // All 28 slots must hold a sprite. An obj_action of -1 marks a slot as unused, and it is
        // hidden instead of updated.
        for (int i = 0; i < Sprites.length; i++)
        {
            if( this.Sprites[i].obj_action != -1)
            {
                // obj_type selects the update routine. A type above 14 is not updated, but it
                // stays visible.
                switch (this.Sprites[i].obj_type)
                {
                    case 0:
                        updatePlayer(i);
                        break;
                    case 1:
                        updateBaobao(i);
                        break;
                    case 2:
                        updateTeacher(i);
                        break;
                    case 3:
                        updateHaijia(i);
                        break;
                    case 4:
                        updateEnemy1(i);
                        break;
                    case 5:
                        updateEnemy0(i);
                        break;
                    case 6:
                        updateEnemy2(i);
                        break;
                    case 7:
                        updateEnemy3(i);
                        break;
                    case 8:
                        updateEnemy4(i);
                        break;
                    case 9:
                        updateEnemy5(i);
                        break;
                    case 10:
                        updateEnemy6(i);
                        break;
                    case 11:
                        updateEnemy7(i);
                        break;
                    case 12:
                        updateShotFire(i);
                        break;
                    case 13:
                        updateChapmen(i);
                        break;
                    case 14:
                        updateMysterymen(i);
                        break;
                    default:
                        break;

                }
            }
            else
            {
                Sprites[i].Visible = false;
            }
        }
    }

    public void identifyPoint(int index, int mx, int my, int indexStar, int findSize)
    {
        boolean key1 = false, key2 = false;
        // A sprite with no life is skipped, so its leftPoint/rightPoint keep their last values.
        if (this.Sprites[index].obj_life > 0 )
        {
            // left side: map cell first, then the other sprites
            if (this.map.cellCollides(this.Sprites[index], 1, mx
                    + this.Sprites[index].hit_move_offx - 30, my + this.Sprites[index].hit_move_offy + 2, 5, 3))
            {
                this.Sprites[index].leftFoeIndex = -1;
                key1 = true;
            }

            // The scan stops at the first hit, so the lowest index wins. indexStar + findSize must
            // not exceed the 28 sprite slots.
            for (int i = indexStar; i < indexStar + findSize; i++)
            {
                if (this.Sprites[i].obj_action != -1)
                {
                    // A type-1 sprite in action 6 or 7 never blocks. Every other active sprite
                    // does.
                    if (this.Sprites[i].obj_type != 1 || this.Sprites[i].obj_type == 1
                            && (this.Sprites[i].obj_action != 6 && this.Sprites[i].obj_action != 7))
                    {
                        if (this.Sprites[i]
                                .collide(this.Sprites[index].x + this.Sprites[index].hit_move_offx - 30, this.Sprites[index].y
                                        + this.Sprites[index].hit_move_offy + 2, 5, 3))
                        {
                            // This runs after the map test, so a blocking sprite replaces the -1
                            // that marks a map block. -2 means the side is clear.
                            this.Sprites[index].leftFoeIndex = i;
                            key2 = true;
                            break;
                        }
                    }
                }
            }
            if (!key1 && !key2)//左边没有障碍物
            {
                this.Sprites[index].leftFoeIndex = -2;
                this.Sprites[index].leftPoint = false;
            }
            else
            //左边有障碍物
            {
                this.Sprites[index].leftPoint = true;
            }

            // right side: map cell first, then the other sprites
            boolean key3 = false, key4 = false;
            // The right probe starts 25 px past the hit box's right edge (offx + width).
            if (this.map.cellCollides(this.Sprites[index], 1, mx
                    + this.Sprites[index].hit_move_offx + this.Sprites[index].hit_move_width + 25, my + this.Sprites[index].hit_move_offy + 2, 5, 3))
            {
                this.Sprites[index].leftFoeIndex = -1;
                key3 = true;
            }

            for (int i = indexStar; i < indexStar + findSize; i++)
            {
                if (this.Sprites[i].obj_action != -1)
                {
                    if (this.Sprites[i].obj_type != 1 || this.Sprites[i].obj_type == 1
                            && (this.Sprites[i].obj_action != 6 && this.Sprites[i].obj_action != 7))
                    {
                        if (this.Sprites[i].collide(this.Sprites[index].x + this.Sprites[index].hit_move_offx + this.Sprites[index].hit_move_width
                                + 25, this.Sprites[index].y + this.Sprites[index].hit_move_offy, 5, 5))
                        {
                            this.Sprites[index].rightFoeIndex = i;
                            key4 = true;
                            break;
                        }
                    }
                }
            }

            if (!key3 && !key4)//右边没有障碍物
            {
                this.Sprites[index].rightFoeIndex = -2;
                this.Sprites[index].rightPoint = false;
                return;
            }
            else
            //右边有障碍物
            {
                this.Sprites[index].rightPoint = true;
                return;
            }
        }
    }

    public void enemyHurtedByTox(int index)
    {
        if (this.Sprites[index].obj_life > 0 && this.Sprites[index].enemy_hasToxicosis == true)
        {
            // The timer advances once per call, so poison damage follows the update rate.
            this.Sprites[index].enemy_toxicosisTime++;
            // poison keeps working until its time runs out or the enemy is already dying
            if (this.Sprites[index].enemy_toxicosisTime < this.Sprites[index].enemy_toxMaxTime && (this.Sprites[index].obj_type != 4 || this.Sprites[index].obj_action != 3) && (this.Sprites[index].obj_type != 6 || this.Sprites[index].obj_action != 4) && (this.Sprites[index].obj_type != 7 || this.Sprites[index].obj_action != 4) && (this.Sprites[index].obj_type != 8 || this.Sprites[index].obj_action != 7) && (this.Sprites[index].obj_type != 9 || this.Sprites[index].obj_action != 3) && (this.Sprites[index].obj_type != 10 || this.Sprites[index].obj_action != 9)
                    && (this.Sprites[index].obj_type != 11 || this.Sprites[index].obj_action != 7) && (this.Sprites[index].obj_type != 5 || this.Sprites[index].obj_action != 5))
            {
                // Life drops on every fifth tick only. With enemy_toxMaxTime 30, ticks 5, 10, 15,
                // 20 and 25 each take one point, so 5 points in all, and tick 30 ends the poison.
                if( (this.Sprites[index].enemy_toxicosisTime % 5) == 0 )
                {
                    this.Sprites[index].obj_life--;
                    // The death branch runs only for enemy types 4 to 11. Any other type can fall
                    // to zero life here without a dying action or an experience reward.
                    if (this.Sprites[index].obj_life <= 0
                            && ((this.Sprites[index].obj_type == 4 && this.Sprites[index].obj_action != 3) || (this.Sprites[index].obj_type == 6 && this.Sprites[index].obj_action != 4) || (this.Sprites[index].obj_type == 7 && this.Sprites[index].obj_action != 4) || (this.Sprites[index].obj_type == 8 && this.Sprites[index].obj_action != 7) || (this.Sprites[index].obj_type == 9 && this.Sprites[index].obj_action != 3) || (this.Sprites[index].obj_type == 10 && this.Sprites[index].obj_action != 9)
                                    || (this.Sprites[index].obj_type == 11 && this.Sprites[index].obj_action != 7) || (this.Sprites[index].obj_type == 5 && this.Sprites[index].obj_action != 5)))
                    {
                        // Clamped to 0 so a negative life never carries into the dying action.
                        this.Sprites[index].obj_life = 0;
                        this.Sprites[index].obj_counter = 0;
                        // switch the enemy to its dying action
                        switch (this.Sprites[index].obj_type)
                        {
                            case 4:
                                this.Sprites[index].obj_action = 3;
                                break;
                            case 5:
                                this.Sprites[index].obj_action = 5;
                                break;
                            case 6:
                                this.Sprites[index].obj_action = 4;
                                break;
                            case 7:
                                this.Sprites[index].obj_action = 4;
                                break;
                            case 8:
                                this.Sprites[index].obj_action = 7;
                                break;
                            case 9:
                                this.Sprites[index].obj_action = 3;
                                break;
                            case 10:
                                this.Sprites[index].obj_action = 9;
                                break;
                            case 11:
                                this.Sprites[index].obj_action = 7;
                                break;
                            default:
                                break;
                        }
                        // The reward goes to the sprite at proIndex. clueOnFlag 3, counter 0 and
                        // clueOnAnnex set the text that shows the amount gained.
                        this.Sprites[this.proIndex].obj_experience += this.Sprites[index].obj_hortationExper;
                        counter = 0;
                        this.clueOnFlag = 3;
                        clueOnAnnex = String.valueOf(this.Sprites[index].obj_hortationExper);
                    }
                }
            }
            else
            {
                this.Sprites[index].enemy_toxicosisTime = 0;
                this.Sprites[index].enemy_hasToxicosis = false;
            }
        }
    }

}
