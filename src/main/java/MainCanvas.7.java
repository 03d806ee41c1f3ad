import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;

public class MainCanvas extends com.nokia.mid.ui.FullCanvas implements Runnable, CommandListener
{
	private String[] TXT_ROLENAME={"巴尼尔", "弥勒", "萨特", "莎亚","昆格", "卡萨", "商人","神秘猎人"};
	
	private String clueOnAnnex = "";
	
	public static int SCREEN_W=0, SCREEN_H=0;
    
    //提示是否出现
    public byte clueOnFlag=1;

    public boolean tchWantSay;

    public  int item_DP=5;

    public  SP[] Sprites=new SP[28];

    private  int proIndex=0;          //主角在数组中的位置     
    private  int haijiaIndex=0;
    private  int baobaoFullCount=0; 
    private  int fireIndex=0;
    private  int fireFullCount=0;    
    private  int enemyIndex=0;
    private  int enemyFullCount=0;    

    //bos的生死状态，为true时说明对应的boss已经死<转到后一章>，以激活下一关的传送点
    private  boolean[] bossFettle=new boolean[3];

    private Map map=new Map();
    
    public static int counter=0;

    private int GameFlag=0;

    //敌人上下行走的方向，true为向上
    private boolean temp=false;
    
	public void updateEnemy0(int i)
	{
		// 进入扩展屏幕范围后显示
		int mx=map.getX();
		int my=map.getY();
		// The band runs one screen to each side of the view, 3*SCREEN_W wide. Nothing here sets
		// Visible back to false.
		if(Sprites[i].collide(-SCREEN_W-mx, 0-my, 3*SCREEN_W, SCREEN_H))
			Sprites[i].Visible=true;
		// 目标感应
		identifyPoint(i, mx, my, proIndex, baobaoFullCount+1);

		// 识别毒雾NPC0
		enemyHurtedByTox(i);
		int indexStar;    
		int hurtBlood;
		switch(Sprites[i].obj_action)
		{
			case -1:
				break;
			case 0:  //  静止
				if(!spritesCollide(i))
					Sprites[i].obj_action=8;
				break;
			case 2:  //  近程攻击   
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].intTemp=-1;
					Sprites[i].obj_action=8;
					break;
				}
				if(Sprites[i].actonOver)
				{  //攻击判断
					// A hit needs this sprite to touch one of two 5x3 probes, 30 px left of the
					// target's hit box or 25 px right of its right edge.
					if(Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx-30
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3)
					||Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx+Sprites[indexStar].hit_move_width+25
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3))
					{
						hurtBlood=0;
						if(Sprites[indexStar].obj_type==0)
						{
							// Type 0 targets are defended by the protagonist's DP plus item_DP,
							// not their own. For example AP 40, DP 10, item_DP 5 gives (40-15)/5 =
							// 5; a result at or below zero deals no damage.
							hurtBlood=((Sprites[i].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5);
							Sprites[indexStar].obj_life-=(hurtBlood>0?hurtBlood:0);
							Sprites[indexStar].obj_action=5;
						}
						else if(Sprites[indexStar].obj_type==1)
						{
							// Integer division truncates: AP 40 against DP 12 gives 28/5 = 5.
							hurtBlood=((Sprites[i].obj_AP-Sprites[indexStar].obj_DP)/5);
							Sprites[indexStar].obj_life-=(hurtBlood>0?hurtBlood:0);
							Sprites[indexStar].obj_action=1;
						}						
					}
					Sprites[i].obj_counter=0;   	
					Sprites[i].obj_action=11;
				}						
				break;
			case 3:  //  远程攻击
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].intTemp=-1;
					Sprites[i].obj_action=8;
					break;
				}
				if(Sprites[i].actonOver)
				{
		            int tmpBallIndex=0;
		            int tmpBallCount=1;
		            // With a single ball firey1 equals y; the formula only spreads shots when
		            // tmpBallCount is above 1.
		            int firey1=Sprites[i].y-2*(tmpBallCount-1);

                    // Only fire slots idle at -1 are reused, and the search stops after
                    // tmpBallCount shots. If none is free, no shot is fired, yet the attack still
                    // ends below.
                    for(int j=fireIndex; j<(fireIndex+fireFullCount); j++)
                    {    // search
                        if(Sprites[j].obj_action==-1)
                        {
                        	Sprites[j].obj_action=8;
                        	Sprites[j].shotType=6;
                        	Sprites[j].obj_speed_x=12;
                        	Sprites[j].intTemp=i;
                        	Sprites[j].hit_move_offy=-4;
                        	Sprites[j].hit_move_width=20;
                        	Sprites[j].hit_move_height=4;
                        	Sprites[j].footY=5;
                        	Sprites[j].setDirection(Sprites[i].obj_direction);
                        	Sprites[j].setPosition( Sprites[i].obj_direction?Sprites[i].x-20:Sprites[i].x+20, firey1+Sprites[j].hit_move_height*tmpBallIndex);
                        	// obj_blue counts shots fired; case 11 switches to formation 12 once
                        	// it passes 3, so every fourth or later shot breaks off the chase.
                        	Sprites[i].obj_blue++;
                        	if(++tmpBallIndex>=tmpBallCount)
                        		break;
                        } 
                    }               				    					
					Sprites[i].obj_counter=0;    
					Sprites[i].obj_action=11;					
				}			
				break;
			case 4:  //  怒吼
				if(Sprites[i].obj_life<=0)
				{
					Sprites[i].obj_life=0;
					Sprites[i].obj_counter=0;       
					Sprites[i].obj_action=5;
					
					// The clue text is the role name at index 2 followed by the experience reward.
					clueOnFlag=8;
	    			clueOnAnnex=new StringBuffer().append(TXT_ROLENAME[2])
	    							.append(" ").append(TXT_CLUE[2])
    								.append(String.valueOf(Sprites[i].obj_hortationExper)).toString();
	    		    counter=0;
	    		    GameFlag=50;	

					break;
				}
				// On the roar's first frame the left attacker is chosen over the right one, and
				// the protagonist is the fallback.
				if(Sprites[i].obj_counter==1)
				{
					if(Sprites[i].leftFoeIndex>=0)
						Sprites[i].intTemp=Sprites[i].leftFoeIndex;
					else if(Sprites[i].rightFoeIndex>=0)
						Sprites[i].intTemp=Sprites[i].rightFoeIndex;
					else
						Sprites[i].intTemp=proIndex;
					Sprites[i].obj_action=11;
				}
				break;
			case 5:  // 死亡
				if(Sprites[i].actonOver)
				{
					enemyDieDropItem(i);
					Sprites[i].obj_action=-1;
					bossFettle[2]=true;  
					
					tchWantSay=true;
				}	
				break;
			case 8:  //  寻找目标    		
               enemyFindTarget(i);
				break;
			// The side checked first depends on the target's facing. A free point is approached
			// with snipePoint, and an owned point starts the melee.
			case 10:
			       //左侧目标设定
					if(!Sprites[Sprites[i].intTemp].obj_direction)
					{
                        if(!Sprites[Sprites[i].intTemp].leftPoint)
                        {
                             snipePoint(i,Sprites[i].intTemp,mx,my);					
                        }
                        else if(Sprites[Sprites[i].intTemp].leftFoeIndex==i)
                        {
							Sprites[i].obj_direction=true;					
							Sprites[i].obj_counter=0;
							Sprites[i].obj_action=2;			
                        }
                        else if(!Sprites[Sprites[i].intTemp].rightPoint)
	                    {
	                         snipePoint(i,Sprites[i].intTemp,mx,my);
	                    }
	                    else if(Sprites[Sprites[i].intTemp].rightFoeIndex==i)
	                    {

			                Sprites[i].obj_direction=false;					
							Sprites[i].obj_counter=0;
							Sprites[i].obj_action=2;					
						}
						else
                        {

                             snipePoint(i,Sprites[i].intTemp,mx,my);														
						}
				
					}
					else //右侧目标设定	
					{

                        if(!Sprites[Sprites[i].intTemp].rightPoint)
                        {
                             snipePoint(i,Sprites[i].intTemp,mx,my);					                              
                        }
                        else if(Sprites[Sprites[i].intTemp].rightFoeIndex==i)
                        {
							Sprites[i].obj_direction=false;					
				            Sprites[i].obj_counter=0;
							Sprites[i].obj_action=2;				
                        }
                        else if(!Sprites[Sprites[i].intTemp].leftPoint)
	                    {
	                         snipePoint(i,Sprites[i].intTemp,mx,my);
	                    }
	                    else if(Sprites[Sprites[i].intTemp].leftFoeIndex==i)
	                    {

			                Sprites[i].obj_direction=true;					
						    Sprites[i].obj_counter=0;
							Sprites[i].obj_action=2;					
						}
						else
                        {

                             snipePoint(i,Sprites[i].intTemp,mx,my);														
						}
				
					}				
			    break;
			case 11: //判断夹角状态       
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].obj_action=8;
					break;
				}
				if(Sprites[i].actonOver)
				{
					boolean lp=Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx-30
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3);
					boolean rp=Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx+Sprites[indexStar].hit_move_width+25
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3);			
					// Overlapping the target's body without touching either probe changes nothing,
					// so the state stays 11.
					boolean mp=Sprites[i].collide(Sprites[indexStar]);
					boolean fc=Sprites[i].obj_blue<=3;			
					if(lp||rp||mp)
					{  //夹角战术判断
						if(Sprites[i].actonOver)
						{
							Sprites[i].obj_counter=0;					
							if(lp)
							{
								Sprites[i].obj_direction=true;
								Sprites[i].obj_action=2;
							}
							else if(rp)
							{
								Sprites[i].obj_direction=false;
								Sprites[i].obj_action=2;						
							}
						}
					}	
					else
					{
						// While three or fewer shots have been fired the enemy keeps chasing the
						// protagonist; otherwise it resets the count and regroups.
						if(fc)
						{
							Sprites[i].intTemp=proIndex;					
							Sprites[i].obj_action=10;
						}
						else
						{  //机不可失 时不再来
							Sprites[i].obj_blue=0;        		            			
							Sprites[i].obj_counter=0;
							Sprites[i].obj_action=12;
						}
					}
				}
				break;		
			case 12:	 //布阵1
				if(Sprites[i].actonOver)
					Sprites[i].obj_action=11;					
				else
					enemyMoveH(i,Sprites[i].intTemp,mx,my);			        
				break;   	
		}    	
		// The counter grows after every case, so a state entered with obj_counter=0 sees 1 on its
		// next frame; the ==1 checks mean "first frame in this state".
		Sprites[i].obj_counter++;
    }    

	//寻找目标
	public void enemyFindTarget(int i)
	{		
		int mx=map.getX();
		int my=map.getY();	
		// The action set here can still be replaced by the target scan below.
		if(spritesCollide(i))
		{
			if(Sprites[i].obj_type==8)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==5)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==7)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==6)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==4)
				Sprites[i].obj_action=0;
			else if(Sprites[i].obj_type==1)
				Sprites[i].obj_action=13;		
		}	
		
		if(Sprites[i].obj_type!=11) //非第七关
		{
			//先进行地面行走碰撞检测
			if(temp)
			{	//向上
				Sprites[i].move(0,-Sprites[i].obj_speed_y);
				if(map.cellCollides(Sprites[i], 1, mx+Sprites[i].hit_move_offx, my+Sprites[i].hit_move_offy, Sprites[i].hit_move_width, Sprites[i].hit_move_height))
				{
					// A blocked upward step is undone and the sprite is also pushed back
					// horizontally by obj_speed_x.
					Sprites[i].move(-Sprites[i].obj_speed_x,Sprites[i].obj_speed_y);
					temp=false;
				}			
			}
			else 
			{    //向下
				Sprites[i].move(0,Sprites[i].obj_speed_y);
				// The downward step is also bounded by the bottom of the screen.
				if(map.cellCollides(Sprites[i], 1, mx+Sprites[i].hit_move_offx, my+Sprites[i].hit_move_offy, Sprites[i].hit_move_width, Sprites[i].hit_move_height)
				||Sprites[i].y+my+Sprites[i].hit_move_offy+Sprites[i].hit_move_height>SCREEN_H)
				{
					Sprites[i].move(0,-Sprites[i].obj_speed_y);
					temp=true;				
				}			
			}
		}
		
		//识别目标		
		for(int j=haijiaIndex; j<(haijiaIndex+baobaoFullCount+2); j++)
		{
			if(Sprites[j].obj_action==-1||Sprites[j].obj_life<=0)
				continue;
			if(Sprites[i].collide(mx+Sprites[i].hit_see_offx,my+Sprites[i].hit_see_offy,
								Sprites[i].hit_see_width,Sprites[i].hit_see_height,
								mx+Sprites[j].x+Sprites[j].hit_move_offx,my+Sprites[j].y+Sprites[j].hit_move_offy,
								Sprites[j].hit_move_width,Sprites[j].hit_move_height))
			{  //发现目标或处于攻击范围	
				Sprites[i].intTemp=j;
				if(Sprites[i].obj_type==10)
					Sprites[i].obj_action=10;
				else if(Sprites[i].obj_type==8)
					Sprites[i].obj_action=10;
				else if(Sprites[i].obj_type==9)
					Sprites[i].obj_action=10;
				else if(Sprites[i].obj_type==5)
					Sprites[i].obj_action=10;
				else if(Sprites[i].obj_type==11)
					Sprites[i].obj_action=10;
				else
					Sprites[i].obj_action=6;
				break;
			} 
		}    
	}
	
    public void updateEnemy7(int i)
	{
		// 进入扩展屏幕范围后显示
		int mx=map.getX();
		int my=map.getY();
		if(Sprites[i].collide(-SCREEN_W-mx, 0-my, 3*SCREEN_W, SCREEN_H))
			Sprites[i].Visible=true;
		// 目标感应
		identifyPoint(i, mx, my, proIndex, baobaoFullCount+1);
		
		int indexStar;    
		int hurtBlood;	
		switch(Sprites[i].obj_action)
		{
			case 0:  //  静止
				break;
			case 1:
				if(!spritesCollide(i))
					Sprites[i].obj_action=20;
				break;
			case 2:  //  近程攻击
			case 3:  //  远程攻击
			case 4:  //  怒吼
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].intTemp=-1;
					Sprites[i].obj_action=20;
					break;
				}
				if(Sprites[i].actonOver)
				{  //攻击判断
					if(Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx-30
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3)
					||Sprites[i].collide(Sprites[indexStar].x+Sprites[indexStar].hit_move_offx+Sprites[indexStar].hit_move_width+25
						, Sprites[indexStar].y+Sprites[indexStar].hit_move_offy+2, 5, 3))
					{
						hurtBlood=0;
						if(Sprites[indexStar].obj_type==0)
						{
							hurtBlood=((Sprites[i].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5);
							Sprites[indexStar].obj_life-=(hurtBlood>0?hurtBlood:0);
							Sprites[indexStar].obj_action=5;
						}
						else if(Sprites[indexStar].obj_type==1)
						{
							hurtBlood=((Sprites[i].obj_AP-Sprites[indexStar].obj_DP)/5);
							Sprites[indexStar].obj_life-=(hurtBlood>0?hurtBlood:0);
							Sprites[indexStar].obj_action=1;
						}						
					}
					
					Sprites[i].obj_counter=0;   
					Sprites[i].obj_action=10;
				}
				else
				{
                   	   // While the swing runs, three first frames in a row (obj_blue reaching 3)
                   	   // turn into the five-ball volley of case 5.
                   	   if(Sprites[i].obj_counter==1)
                       {
                      		Sprites[i].obj_blue++;
	                      	if(Sprites[i].obj_blue>=3)
	                        {
		                          Sprites[i].obj_blue=0;
				                  Sprites[i].obj_counter=0;
		                          Sprites[i].obj_action=5;
	                        }
                       }
				}	
				break;
			case 5:  // 远程攻击
				indexStar=Sprites[i].intTemp;
				if(Sprites[indexStar].obj_life<=0)
				{
					Sprites[i].intTemp=-1;
					Sprites[i].obj_action=20;
					break;
				}
				// The volley fires on the fifth frame of the state, not at once.
				if(Sprites[i].obj_counter==5)
				{
		            int tmpBallIndex=0;
		            int tmpBallCount=5;
		            // The volley is stacked around the caster's y: with 5 balls, firey1 = y-8 and
		            // the balls sit at y-8, y-4, y, y+4, y+8, one hit height (4) apart.
		            int firey1=Sprites[i].y-2*(tmpBallCount-1);

                    for(int j=fireIndex; j<(fireIndex+fireFullCount); j++)
                    {    // search
                        if(Sprites[j].obj_action==-1)
                        {
                        	Sprites[j].obj_action=9;
                        	Sprites[j].shotType=7;
                        	Sprites[j].intTemp=i;
                        	Sprites[j].obj_speed_x=7;
                        	Sprites[j].hit_move_offy=-2;
                        	Sprites[j].hit_move_width=10;
                        	Sprites[j].hit_move_height=4;
                        	Sprites[j].footY=0;
                        	Sprites[j].setDirection(Sprites[i].obj_direction);
                        	Sprites[j].setPosition(Sprites[i].obj_direction?Sprites[i].x-33:Sprites[i].x+23, firey1+Sprites[j].hit_move_height*tmpBallIndex);
                        	if(++tmpBallIndex>=tmpBallCount)
                        		break;
                        } 
                    }               
					Sprites[i].obj_counter=0;              								
					Sprites[i].obj_action=10;	
				}
				break;		
			case 7:
				if(Sprites[i].actonOver)
				{
					// This sprite is cleared before the scan so it does not count itself; the drop
					// and boss flag happen only when the last type 11 enemy dies.
					Sprites[i].obj_action=-1;
					
					boolean hasEnemy7=false;
					for(int j=enemyIndex; j<(enemyIndex+enemyFullCount); j++)
                    	if(Sprites[j].obj_action!=-1&&Sprites[j].obj_type==11)
                   		 	hasEnemy7=true;
					if(!hasEnemy7)
					{
						enemyDieDropItem(i);  //标识下泪滴
						
						clueOnFlag=8;
		    			clueOnAnnex=new StringBuffer().append(TXT_ROLENAME[4])
		    							.append(" ").append(TXT_CLUE[2])
	    								.append(String.valueOf(Sprites[i].obj_hortationExper)).toString();
		    		    counter=0;	                                                               
						bossFettle[1]=true; 		
						
						tchWantSay=true;
					}
				}	
			    
				break; 
			case 8:
			    if(Sprites[i].obj_life<=0)
				{
					Sprites[i].obj_life=0;
					Sprites[i].obj_counter=0;       
					Sprites[i].obj_action=7;
					break;
				}	
				   
				if(Sprites[i].obj_counter==1)
				{
					if(Sprites[i].leftFoeIndex>=0)
						Sprites[i].intTemp=Sprites[i].leftFoeIndex;
					else if(Sprites[i].rightFoeIndex>=0)
						Sprites[i].intTemp=Sprites[i].rightFoeIndex;
					else
						Sprites[i].intTemp=proIndex;
					Sprites[i].obj_action=10;
					break;	
				}				
				if(Sprites[i].obj_counter==1)
				{   
                	Sprites[i].obj_blue++;
                  	if(Sprites[i].obj_blue>=3)
                    {
                         Sprites[i].obj_blue=0;
		                 Sprites[i].obj_counter=0;
                         Sprites[i].obj_action=5;
                    }				
				}
				break;		
			case 10: //按距离选择攻击方式       
			{
				if(Sprites[i].actonOver)
				{
					if(Sprites[proIndex].collide(Sprites[i].x-45, Sprites[i].y+Sprites[i].hit_move_offy, 90, Sprites[i].hit_move_height))
					{              
                        System.out.println("near");
						Sprites[i].obj_counter=0;
					    Sprites[i].obj_action=2;
					}
				    else if(Sprites[proIndex].collide(Sprites[i].x-60, Sprites[i].y+Sprites[i].hit_move_offy, 120, Sprites[i].hit_move_height))
				    {       
				    	System.out.println("middle");
				         Sprites[i].obj_counter=0;
					     Sprites[i].obj_action=3;
					}
				    else if(Sprites[proIndex].collide(Sprites[i].x-110, Sprites[i].y+Sprites[i].hit_move_offy, 220, Sprites[i].hit_move_height))
				    {   
				    	System.out.println("far");
				         Sprites[i].obj_counter=0;
					     Sprites[i].obj_action=4;
					}					
				    else//超出范围
				    {
				    	// Beyond 110 px the enemy lies down only when its target index is at or
				    	// past proIndex; otherwise it stays in state 10.
				    	if(Sprites[i].intTemp>=proIndex)
					 	{	         
					     	 Sprites[i].obj_counter=0;					
					         Sprites[i].obj_action=15;
	                    }
					}
					
					// The enemy faces right unless it is more than 10 px right of the protagonist.
					if(Sprites[i].x>Sprites[proIndex].x+10)
	                    Sprites[i].obj_direction=false;
	                 else
	                    Sprites[i].obj_direction=true;
				}
			}
			break;	
			case 15:    //卧倒
				if(Sprites[i].actonOver)
				{					
					 // Lying down snaps y to the target's y plus its footY.
					 Sprites[i].y=Sprites[Sprites[i].intTemp].y+Sprites[Sprites[i].intTemp].footY;
					 Sprites[i].obj_counter=0;		
				     Sprites[i].obj_action=16;					
				}
				break;
			case 16:    //爬起
				if(Sprites[i].actonOver)
				{
					 Sprites[i].obj_counter=0;		
				     Sprites[i].obj_action=10;					
				}
				break;
			case 20:    //寻找目标
				enemyFindTarget(i);
				break;
		} 
		Sprites[i].obj_counter++;   
    }    

	
}
