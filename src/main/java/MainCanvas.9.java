import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;

/**
 * Sprites holds every actor in fixed slot ranges: proIndex, the baobao range and the fire range.
 * The zoetic and bone counters must follow every state change to or from -1 and 7 in those ranges.
 */
public class MainCanvas extends FullCanvas implements Runnable, CommandListener {

  private String clueOnAnnex="";
  public static int SCREEN_W=0;
  public static int SCREEN_H=0;

  public byte clueOnFlag=1;
  /**
   * This is added to the proIndex sprite's DP when a type 0 target is hit.
   */
  public int item_DP=5;//装备防护
  public SP[] Sprites=new SP[28];

  private int proIndex=0;

  private int baobaoIndex=0;
  private int baobaoFullCount=0;

  private int fireIndex=0;
  private int fireFullCount=0;

 private int zoeticEnemyCount=0;
 private int zoeticBaobaoCount=0;
 private int baobaoBoneCount=0;

 private Map map=new Map();

 public static int counter=0;

 public void updateEnemy4(int index){
 	int mx = map.getX();
	int my = map.getY();
	//outside the active area the enemy is released
 	if (Sprites[index].collide(-SCREEN_W-mx,0-my,SCREEN_W*3,SCREEN_H)) {
	        Sprites[index].Visible=true;
	}
	else{
		    Sprites[index].obj_action=-1;
		    zoeticEnemyCount--;
	}

	identifyPoint(index,mx,my,proIndex,baobaoFullCount+1);
	enemyHurtedByTox(index);

	// obj_action -1 marks a free slot. Each branch that changes state resets obj_counter to 0
	// where the new state times itself, and the increment at the end makes its first checked frame
	// see 1.
	switch (Sprites[index].obj_action) {
		case 0:{
		            if(!spritesCollide(index)){
		            	Sprites[index].obj_action=8;
		            }
		            break;
		       }
		case 1:{
	              	// A dead target drops the link (intTemp -1) so that state 8 searches anew.
	              	if(Sprites[Sprites[index].intTemp].obj_life<=0){
		              Sprites[index].intTemp=-1;
		              Sprites[index].obj_action=8;
		              break;
	                 }
	                 if(Sprites[index].actonOver){
			            // The hit lands only if this enemy's box touches one of two 5x3 probes,
			            // placed 2 px below the target's hit box top: one 30 px left of its left
			            // edge, one 25 px right of its right edge. Standing inside the target
			            // scores nothing here.
			            if(((Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3))||Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3))){
			            	  int hurtBlood=0;
			            	  if(Sprites[Sprites[index].intTemp].obj_type==0){
		                          // Damage is (attacker AP minus defence) / 5 with integer
		                          // division, and a negative result is clamped to 0. A type 0
		                          // target always takes its defence from the proIndex sprite plus
		                          // item_DP. Example: AP 40, DP 10, item_DP 5 gives (40-15)/5 = 5,
		                          // while AP 19 against the same defence gives 0.
		                          hurtBlood=(Sprites[index].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5;
		                          Sprites[Sprites[index].intTemp].obj_life-=hurtBlood>0?hurtBlood:0;
		                          // The target's reaction state differs by type: 5 for type 0 and
		                          // 1 for type 1.
		                          Sprites[Sprites[index].intTemp].obj_action=5;
		                       }
			                   else if(Sprites[Sprites[index].intTemp].obj_type==1){
					              // A type 1 target uses its own DP with no item bonus. Example:
					              // AP 30, DP 20 gives 2.
					              hurtBlood=(Sprites[index].obj_AP-(Sprites[Sprites[index].intTemp].obj_DP))/5;
					              Sprites[Sprites[index].intTemp].obj_life-=hurtBlood>0?hurtBlood:0;
				                  Sprites[Sprites[index].intTemp].obj_action=1;
				               }
			             }
			             Sprites[index].obj_counter=0;
			             Sprites[index].obj_action=11;
	                 }
		             break;
		       }

	    case 4:{
	          if(Sprites[Sprites[index].intTemp].obj_life<=0){
		          Sprites[index].intTemp=-1;
		          Sprites[index].obj_action=8;
		          break;
	          }
	          if(Sprites[index].actonOver){
			     if(((Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3))||Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3))){
			            int hurtBlood=0;
			            if(Sprites[Sprites[index].intTemp].obj_type==0){
				           hurtBlood=(Sprites[index].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5;
		                   Sprites[Sprites[index].intTemp].obj_life-=(hurtBlood>0?hurtBlood:0);
		                   Sprites[Sprites[index].intTemp].obj_action=5;
		                 }
			             else if(Sprites[Sprites[index].intTemp].obj_type==1){
	                         hurtBlood=(Sprites[index].obj_AP-(Sprites[Sprites[index].intTemp].obj_DP))/5;
		                     Sprites[Sprites[index].intTemp].obj_life-=(hurtBlood>0?hurtBlood:0);
				             Sprites[Sprites[index].intTemp].obj_action=1;
				            }
			            }
			            Sprites[index].obj_counter=0;
			            Sprites[index].obj_action=11;
	          }
		      break;
		}

       case 5:{
	             if(Sprites[Sprites[index].intTemp].obj_life<=0){
		          Sprites[index].intTemp=-1;
		          Sprites[index].obj_action=8;
		          break;
	             }

	             if(Sprites[index].actonOver){
	             	 //launch fireballs from the free fire slots
	             	 int fireTotal=1;
	                 int firex1=0;
	                 int firey1=Sprites[index].y-(2*(fireTotal-1));
	                 // Fire slots live in [fireIndex, fireIndex+fireFullCount) and a slot is free
	                 // while obj_action is -1. With fireTotal 1 only the first free slot is used.
	                 // If none is free, nothing is launched and obj_blue is not counted, but the
	                 // enemy still moves to state 11.
	                 for(int j=fireIndex;j<fireIndex+fireFullCount;j++){
	                     if(Sprites[j].obj_action==-1){
	                        Sprites[j].obj_action=8;
	                        Sprites[j].shotType=3;
	                        // intTemp on the fireball records the shooter's index.
	                        Sprites[j].intTemp=index;
	                        Sprites[j].obj_speed_x=7;

	                        Sprites[j].hit_move_offy=0;
			                Sprites[j].hit_move_width=12;
			                Sprites[j].hit_move_height=4;

	                        Sprites[j].footY=0;

                      		Sprites[j].setDirection(Sprites[index].obj_direction);

	                        // The shot starts 20 px ahead of the shooter on the side given by
	                        // obj_direction. It is offset downward by hit_move_height per extra
	                        // shot; with one shot the offset is 0.
	                        Sprites[j].setPosition((Sprites[index].obj_direction)?(Sprites[index].x-20):(Sprites[index].x+20),firey1+(Sprites[j].hit_move_height*firex1));
                      		// obj_blue counts the shots fired and is read in state 11.
                      		Sprites[index].obj_blue++;
                      		firex1++;
                      		if(firex1>=fireTotal){break;}
		                }
	                 }

				     Sprites[index].obj_counter=0;
				     Sprites[index].obj_action=11;

	          }
	          break;
	    }
		case 6:{
	                // Death happens only once: life is clamped to 0, the reward goes to the
	                // proIndex sprite's experience, and clueOnAnnex holds the reward as text for
	                // clueOnFlag 3.
	                if(Sprites[index].obj_life<=0){
	                	Sprites[index].obj_life=0;
	                	Sprites[index].obj_counter=0;
				        Sprites[index].obj_action=7;
				        Sprites[proIndex].obj_experience+=Sprites[index].obj_hortationExper;
				        counter=0;
				        clueOnFlag=3;
				        clueOnAnnex=String.valueOf(Sprites[index].obj_hortationExper);
		                break;
	                }
	                // This retargets only once, on the frame where obj_counter is 1. The left foe
	                // is preferred, then the right foe, then the player.
	                if(Sprites[index].obj_counter==1){
		                if(Sprites[index].leftFoeIndex>=0){
		    	            Sprites[index].intTemp=Sprites[index].leftFoeIndex;
		                }
		                else if(Sprites[index].rightFoeIndex>=0){
		                    Sprites[index].intTemp=Sprites[index].rightFoeIndex;
		                }
		                else{
			                Sprites[index].intTemp=proIndex;
		                }
		    	        Sprites[index].obj_action=11;
		            }
	                break;
                    }
        case 7:{
	                if(Sprites[index].actonOver){
	                	enemyDieDropItem(index);
	                	Sprites[index].obj_action=-1;
	                	zoeticEnemyCount--;
	                	//free the oldest bone when no slot is left
	                	if((baobaoBoneCount+1)>(baobaoFullCount-zoeticBaobaoCount)){
	                		// Only the lowest-index slot in state 7 is released.
	                		for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
	                			if(Sprites[i].obj_action==7){
	                				Sprites[i].obj_action=-1;baobaoBoneCount--;
	                				break;
	                			}
	                		}
	                	}
	                	// The bone takes the first slot in state -1. If none is free, no bone is
	                	// placed and baobaoBoneCount is left unchanged.
	                	for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
	                		if(Sprites[i].obj_action==-1){
	                			Sprites[i].obj_action=7;
	                			//写具体死亡时的骨头
	                			Sprites[i].setPosition(Sprites[index].x-30,Sprites[index].y-78);
	                			Sprites[i].Visible=true;baobaoBoneCount++;
	                			break;
	                		}
	                	}

		            }
		            break;
		        }
         case 8:{
	                enemyFindTarget(index);
	                break;
	            }

		case 10:{
	              // The target's facing decides which side slot is tried first. Holding the slot
	              // whose foe index is this enemy starts an attack (4). If both slots are flagged
	              // for others, the target is given up. An unflagged slot is approached through
	              // snipePoint.
	              if(!Sprites[Sprites[index].intTemp].obj_direction){
	                 // Touching the target's body gives the close attack (1) instead.
	                 if(Sprites[index].collide(Sprites[Sprites[index].intTemp])){
	                    Sprites[index].obj_counter=0;
		                Sprites[index].obj_action=1;
		                break;
	                 }
	                 if (Sprites[Sprites[index].intTemp].leftPoint) {
	                 	if(Sprites[Sprites[index].intTemp].leftFoeIndex==index){
				          Sprites[index].obj_direction=true;
				          Sprites[index].obj_counter=0;
				          Sprites[index].obj_action=4;
				          break;
			            }
			            else if(Sprites[Sprites[index].intTemp].rightPoint){
	                   		if(Sprites[Sprites[index].intTemp].rightFoeIndex==index){
			          			Sprites[index].obj_direction=false;
			          			Sprites[index].obj_counter=0;
			          			Sprites[index].obj_action=4;
			          			break;
			        		}
			        		else{
					        	Sprites[index].intTemp=-1;
				      			Sprites[index].obj_action=8;
                  				break;
			        		}
	                    }
	                    else{
	                    	snipePoint(index,Sprites[index].intTemp,mx,my);
				            break;
	                    }
		            }
	                else{
	                	snipePoint(index,Sprites[index].intTemp,mx,my);
						break;
				    }
                }else{
                	if(Sprites[index].collide(Sprites[Sprites[index].intTemp])){
	                    Sprites[index].obj_counter=0;
		                Sprites[index].obj_action=1;
		                break;
	                }
	                if (Sprites[Sprites[index].intTemp].rightPoint) {
	                 	if(Sprites[Sprites[index].intTemp].rightFoeIndex==index){
				          Sprites[index].obj_direction=false;
				          Sprites[index].obj_counter=0;
				          Sprites[index].obj_action=4;
				          break;
			            }
			            else if(Sprites[Sprites[index].intTemp].leftPoint){
	                   		if(Sprites[Sprites[index].intTemp].leftFoeIndex==index){
			          			Sprites[index].obj_direction=true;
			          			Sprites[index].obj_counter=0;
			          			Sprites[index].obj_action=4;
			          			break;
			        		}
			        		else{
					        	Sprites[index].intTemp=-1;
				      			Sprites[index].obj_action=8;
                 				break;
			        		}
	                    }
	                    else{
	                    	snipePoint(index,Sprites[index].intTemp,mx,my);
				            break;
	                    }
		            }
	                else{
	                	snipePoint(index,Sprites[index].intTemp,mx,my);
						break;
				    }
                }
            }

        case 11:{
	                // Unlike states 1, 4 and 5, intTemp is kept here when the target is dead.
	                if(Sprites[Sprites[index].intTemp].obj_life<=0){
		                Sprites[index].obj_action=8;
		                break;
	                }
	                if(Sprites[index].actonOver){
			    			boolean attack_lp=(Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3));
			    			boolean attack_rp=(Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3));

			    			boolean attack_mp=(Sprites[index].collide(Sprites[Sprites[index].intTemp]));

					// While 3 or fewer shots have been fired, an out-of-reach enemy goes back to
					// approaching the player. Beyond that it resets the shot count and walks
					// (state 12).
					boolean father_child=(Sprites[index].obj_blue<=3);
			    			// The left probe wins over the right probe, and the right over body
			    			// contact. The side sets obj_direction the same way as in state 10.
			    			if(!attack_lp&&!attack_rp&&!attack_mp){
			    				if(father_child){
			    					Sprites[index].intTemp=proIndex;
			    					Sprites[index].obj_action=10;
			    					break;
			    				}
			    				else{
			    					Sprites[index].obj_blue=0;
			    					Sprites[index].obj_counter=0;
			                		Sprites[index].obj_action=12;
			    					break;
			    				}
			    			}
			    			else{
			    				if(Sprites[index].actonOver){
			    					Sprites[index].obj_counter=0;
			    					if(attack_lp){

			            				Sprites[index].obj_direction=true;
				              			Sprites[index].obj_action=4;
			            				break;
			            			}
			            			else if(attack_rp){
			            				Sprites[index].obj_direction=false;
				              			Sprites[index].obj_action=4;
			            				break;
			            			}
			            			else if(attack_mp){
			            				Sprites[index].obj_action=1;
			            			}
			    				}
			    			}
	                }
	                break;
                }
        // The enemy walks until its animation ends, then reconsiders in state 11.
        case 12:{
	             if(Sprites[index].actonOver){
			          Sprites[index].obj_action=11;
			          break;
	             }
			     enemyMoveH(index,Sprites[index].intTemp,mx,my);
	             break;
         }
        default:
             break;
	}
	Sprites[index].obj_counter++;
 }


 public void updateEnemy3(int index){
 	int mx = map.getX();
	int my = map.getY();
	//outside the active area the enemy is released
 	if (Sprites[index].collide(-SCREEN_W-mx,0-my,SCREEN_W*3,SCREEN_H)) {
	        Sprites[index].Visible=true;
	}
	else{
		    Sprites[index].obj_action=-1;
		    zoeticEnemyCount--;
	}

	identifyPoint(index,mx,my,proIndex,baobaoFullCount+1);
	enemyHurtedByTox(index);

	switch (Sprites[index].obj_action) {
		case 0:{
		          if(!spritesCollide(index)){
		            	Sprites[index].obj_action=8;
		            }
		            break;
		       }
		case 2:{
	              	if(Sprites[Sprites[index].intTemp].obj_life<=0){
		              Sprites[index].intTemp=-1;
		              Sprites[index].obj_action=8;
		              break;
	                 }
	                 if(Sprites[index].actonOver){
			            if((Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3))||(Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3))){
			            	    int hurtBlood=0;
			            	    if(Sprites[Sprites[index].intTemp].obj_type==0){
		                          hurtBlood=(Sprites[index].obj_AP-(Sprites[proIndex].obj_DP+item_DP))/5;
		                          Sprites[Sprites[index].intTemp].obj_life-=hurtBlood>0?hurtBlood:0;
		                          Sprites[Sprites[index].intTemp].obj_action=5;
		                       }
			                   else if(Sprites[Sprites[index].intTemp].obj_type==1){
					              hurtBlood=(Sprites[index].obj_AP-(Sprites[Sprites[index].intTemp].obj_DP))/5;
					              Sprites[Sprites[index].intTemp].obj_life-=hurtBlood>0?hurtBlood:0;
				                  Sprites[Sprites[index].intTemp].obj_action=1;
				               }
						 }
			             Sprites[index].obj_counter=0;
			             // After a melee swing this enemy type goes to state 7, not to 11.
			             Sprites[index].obj_action=7;

	                 }
		             break;

		      }

		case 3:{
	                if(Sprites[index].obj_life<=0){
	                	Sprites[index].obj_life=0;
	                	Sprites[index].obj_counter=0;
				        Sprites[index].obj_action=4;
				        Sprites[proIndex].obj_experience+=Sprites[index].obj_hortationExper;
				        counter=0;
				        clueOnFlag=3;
				        clueOnAnnex=String.valueOf(Sprites[index].obj_hortationExper);
		                break;
	                }
	                if(Sprites[index].obj_counter==1){
		                // Only foe indices of 1 or more are taken here, whereas updateEnemy4
		                // accepts 0.
		                if(Sprites[index].leftFoeIndex>=1){
		    	            Sprites[index].intTemp=Sprites[index].leftFoeIndex;
		                }
		                else if(Sprites[index].rightFoeIndex>=1){
	    	                Sprites[index].intTemp=Sprites[index].rightFoeIndex;
		                }
		                else{
	                        Sprites[index].intTemp=proIndex;
		                }
		    	        Sprites[index].obj_action=7;
		            }
	                break;
                    }
        case 4:{
        	    if(Sprites[index].actonOver){
        	    	enemyDieDropItem(index);
                	Sprites[index].obj_action=-1;
                	zoeticEnemyCount--;
                	//free the oldest bone when no slot is left
                	if((baobaoBoneCount+1)>(baobaoFullCount-zoeticBaobaoCount)){
                		for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
                			if(Sprites[i].obj_action==7){
                				Sprites[i].obj_action=-1;baobaoBoneCount--;
                				break;
                			}
                		}
                	}
                	for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
                		if(Sprites[i].obj_action==-1){
                			Sprites[i].obj_action=7;
                			//写具体死亡时的骨头
                			Sprites[i].setPosition(Sprites[index].x-30,Sprites[index].y-98);
                			Sprites[i].Visible=true;baobaoBoneCount++;
                			break;
                		}
                	}
		       }
		       break;
		    }
        case 6:{
                // This is the same slot logic as updateEnemy4 state 10, but without the
                // body-contact attack. Unflagged slots are approached with warOfLeft or
                // warOfRight.
                if(!Sprites[Sprites[index].intTemp].obj_direction){
		            if (Sprites[Sprites[index].intTemp].leftPoint) {
	                 	if(Sprites[Sprites[index].intTemp].leftFoeIndex==index){
				          Sprites[index].obj_direction=true;
				          Sprites[index].obj_counter=0;
				          Sprites[index].obj_action=2;
				          break;
			            }
			            else if(Sprites[Sprites[index].intTemp].rightPoint){
	                   		if(Sprites[Sprites[index].intTemp].rightFoeIndex==index){
			          			Sprites[index].obj_direction=false;
			          			Sprites[index].obj_counter=0;
			          			Sprites[index].obj_action=2;
			          			break;
			        		}
			        		else{
					        	Sprites[index].intTemp=-1;
				      			Sprites[index].obj_action=8;
                  				break;
			        		}
	                    }
	                    else{
				          warOfRight(index,Sprites[index].intTemp,mx,my);
				            break;
	                    }
		            }
	                else{
					 warOfLeft(index,Sprites[index].intTemp,mx,my);
						break;
				    }
                }else{
                	if (Sprites[Sprites[index].intTemp].rightPoint) {
	                 	if(Sprites[Sprites[index].intTemp].rightFoeIndex==index){
				          Sprites[index].obj_direction=false;
				          Sprites[index].obj_counter=0;
				          Sprites[index].obj_action=2;
				          break;
			            }
			            else if(Sprites[Sprites[index].intTemp].leftPoint){
	                   		if(Sprites[Sprites[index].intTemp].leftFoeIndex==index){
			          			Sprites[index].obj_direction=true;
			          			Sprites[index].obj_counter=0;
			          			Sprites[index].obj_action=2;
			          			break;
			        		}
			        		else{
					        	Sprites[index].intTemp=-1;
				      			Sprites[index].obj_action=8;
                 				break;
			        		}
	                    }
	                    else{
				          warOfLeft(index,Sprites[index].intTemp,mx,my);
				            break;
	                    }
		            }
	                else{
					 warOfRight(index,Sprites[index].intTemp,mx,my);
						break;
				    }
                }
            }
		case 7:{
	                if(Sprites[Sprites[index].intTemp].obj_life<=0){
		                Sprites[index].obj_action=8;
	            	    break;
	                }
	            	// Losing both probes switches the target back to the player and restarts the
	            	// search. If still in reach, the enemy returns to state 6 when the animation
	            	// ends.
	            	if(!Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx-30,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2, 5,3)&&!Sprites[index].collide(Sprites[Sprites[index].intTemp].x+Sprites[Sprites[index].intTemp].hit_move_offx+Sprites[Sprites[index].intTemp].hit_move_width+25,Sprites[Sprites[index].intTemp].y+Sprites[Sprites[index].intTemp].hit_move_offy+2,5,3)){
		      			Sprites[index].intTemp=proIndex;
		      			Sprites[index].obj_action=8;
	    				break;
	            	}
	                if(Sprites[index].actonOver){
			          Sprites[index].obj_counter=0;
			          Sprites[index].obj_action=6;
	                }
	                break;
                }
        case 8:{
	                enemyFindTarget(index);
	                break;
	            }
        default:
             break;
	}

	Sprites[index].obj_counter++;
 }


}
