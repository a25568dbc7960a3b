package com.brivinor.zombiematch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FindCouples extends Activity {
 	     int cardCount = 4; // Numero de cartas a mostrar
 	     int level = 0;  // Guarda el nivel de juego seleccionado
 	     float percentGame = 0.6f;  // Porcentaje segun standar para el juego 
 	     float percentWhiteDown = 0.10f; // Se deja un 10% vacio antes de dibujar el juego 
 	     ImageButton coverButtons[][]=null; // Guarda las tapas de las cartas
 	     MediaPlayer backgroundMusic; // Musica de fondo 
 	     int playedCardValue=-1;  // Almacena el valor de la carta seleccionada (-1 sin jugada, 0..(cardCount/2 - 1))
 	     Integer matchedPairs=0; // Parejas encontradas; llegar a cardCount/2 es la condicion para ganar
 	     Integer remainingSeconds = 30; // Segundos restantes
 	     Integer levelTimeMillis=31000; // Duracion del nivel en milisegundos
 	     Integer cardValues[][]; // Valor de la carta arriba
         Integer initialSeconds; // Segundos iniciales para el nivel seleccionado
 	     CountDownTimer countDownTimer; // El contador de tiempo del juego
         float ratio; // Ratio de acuerdo a la pantalla para escalar el tamaño de texto
         int playedRow, playedColumn; // La fila y columna de la ultima jugada realizada
 	     boolean canPlay=true; // Es TRUE cuando se puede realizar una jugada y FALSE cuando no tiene que escuchar a las acciones del usuario (por ej cuando la carta seleccionada esta volteada y solo la debe seguir mirando)
         private SoundPool soundPool; 
         private int clickSoundId; // el sonido que se reproduce al seleccionar una carta
         boolean tickToggle=false; // El contador avisa cada 500 ms; solo se descuenta un segundo en uno de cada dos avisos
 	     
 	     InterstitialAd interstitialAd; // El bloque de publicidad que se muestra aleatoriamente
 	     
         
        //============================================ ON ACTIVITY CREATE ==============================
        //==============================================================================================
        
        @Override
        protected void onCreate(Bundle savedInstanceState) {
       	 // The title bar has to be removed before setContentView adds content.
       	 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
       		         WindowManager.LayoutParams.FLAG_FULLSCREEN); //Para que todo quede fullscreen
                 setContentView(R.layout.findcouples);
                 
                 backgroundMusic = MediaPlayer.create(this, R.raw.backgroundmusic); // Cargamos la musica de fondo
                 backgroundMusic.setLooping(true); // Para que repita la musica de fondo en un loop
                 backgroundMusic.start(); // Reproducimos la musica de fondo
                 
	                    this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	                
	               clickSoundId = soundPool.load(this, R.raw.blop, 1);
                 
                 // The starting Intent must carry an int extra named "Level".
                 level = getIntent().getExtras().getInt("Level");
                 
                 Typeface font = Typeface.createFromAsset(getAssets(), "fonts/digital.TTF"); // Para el reloj
                 Typeface font_levels = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf"); // Para la letra grande "level x" 
                 
                 switch (level) // Inicializamos oackets de juego y lo segundos con la informacion de nivel seleccionado
                 {
                 // Each level sets the number of cards, the starting seconds and the timer length.
                 // initialSeconds keeps the start value so the time taken can be worked out on a
                 // win. Any other level keeps the field defaults.
                 case 1 : cardCount = 4; remainingSeconds=15; initialSeconds=15; levelTimeMillis=15000; break;
                 case 2 : cardCount = 4; remainingSeconds=10; initialSeconds=10; levelTimeMillis=11000; break;
                 case 3 : cardCount = 8; remainingSeconds=20; initialSeconds=20; levelTimeMillis=21000; break; 
                 case 4 : cardCount = 8; remainingSeconds=15; initialSeconds=15; levelTimeMillis=16000;break; 
                 case 5 : cardCount = 12; remainingSeconds=30; initialSeconds=30; levelTimeMillis=31000;break;
                 case 6 : cardCount = 12; remainingSeconds=25; initialSeconds=25; levelTimeMillis=26000;break;
                 case 7 : cardCount = 16; remainingSeconds=40; initialSeconds=40; levelTimeMillis=41000;break;
                 case 8 : cardCount = 16; remainingSeconds=30; initialSeconds=30; levelTimeMillis=31000;break;
                 case 9 : cardCount = 20; remainingSeconds=60; initialSeconds=60; levelTimeMillis=61000;break;
                 case 10 : cardCount = 20; remainingSeconds=50; initialSeconds=50; levelTimeMillis=51000;break;
                 case 11 : cardCount = 20; remainingSeconds=40; initialSeconds=40; levelTimeMillis=41000;break;
                 case 12 : cardCount = 20; remainingSeconds=30; initialSeconds=30; levelTimeMillis=31000;break;
                 }
                 
              // Sacar medidas del dispositivo
                 DisplayMetrics metrics = new DisplayMetrics();
                 getWindowManager().getDefaultDisplay().getMetrics(metrics);
                 // Al alto de pantalla se le resta el alto del banner
                 int bannerHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
                 Double w = (double) metrics.widthPixels;
                 // The banner height is removed so the game layout is drawn only in the height
                 // left above the ad.
                 Double h = (double) metrics.heightPixels - bannerHeight;
                 
                 // Sizes are scaled against a 1080x1920 reference, using the smaller factor so the
                 // text fits both ways. For example, 720 wide and 1180 high after the banner gives
                 // 0.667 and 0.615, so the ratio is 0.615.
                 float ratiox = (float)(w / 1080); 
                 float ratioy = (float)(h / 1920); 
                 if (ratiox>ratioy) ratio=ratioy; else ratio=ratiox;
               
                 
                 // El AD de Google Admob
                 AdView mAdView = findViewById(R.id.adView);
                 AdRequest adRequest = new AdRequest.Builder().build();
                 mAdView.loadAd(adRequest);
                 
                 interstitialAd = new InterstitialAd(this);
                 interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
                 interstitialAd.setAdListener(new AdListener()
                 {
                	 // The ad is shown as soon as it finishes loading; loading is started from
                	 // displayInterstitial.
                	 public void onAdLoaded() // Cuando el ad se cargue mostrarlo
                	 {
                		 displayInterstitial();
                	 }
                	 // Closing the interstitial closes this screen as well.
                	 public void onAdClosed() // Cierra el juego si el anuncio ha sido cerrado
                	 {
                		 backgroundMusic.release();
                		 finish();
                	 }
                 });

                 
                 // Background del juego
                 RelativeLayout onscreen = findViewById(R.id.Relative3);	  
                 // Levels 1-4, 5-8 and 9-12 each use one color, matching the card faces and covers
                 // chosen below.
                 if (level < 5) onscreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondoyellow));
                 else if (level < 9) onscreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondoblue));
                 else onscreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondopink));

                
                 // The grid always has 4 columns and cardCount/4 rows. Every level uses a multiple
                 // of 4, so no row is partial.
                 coverButtons = new ImageButton[cardCount/4][4]; // creamos array de botones para las tapas
                 cardValues = new Integer[cardCount/4][4]; // Valores de las cartas
                 
                 for (int i=0; i < cardCount/4; i++)
                 	for (int j=0; j<4; j++)
             			cardValues[i][j]=-1; // Lo que hace es que limpia las cartas
                 
                 
                 Integer  thePosition;
                 // Colocamos cada pareja en dos posiciones libres al azar
                 for (Integer i=0; i < cardCount/2; i++)
                 {
                 	boolean positionChosen=false;
                 	do
                 	{
                 		thePosition = randomNum(0, cardCount-1);
                 		if (cardValues[thePosition/4][thePosition%4] == -1)
                 		{
                 			cardValues[thePosition/4][thePosition%4]=i;
                 			positionChosen=true;
                 		}
                 	} while (!positionChosen);
                 	
                 	positionChosen=false;
                 	do
                 	{
                 		thePosition = randomNum(0, cardCount-1);
                 		if (cardValues[thePosition/4][thePosition%4] == -1)
                 		{
                 			cardValues[thePosition/4][thePosition%4]=i;
                 			positionChosen=true;
                 		}
                 	} while (!positionChosen);		
                  }
                 
                 int white1 = (int)(h * 0.01);  // Sirve para decir cuantos pixeles en blanco al inicio de la pantalla
                 int text1height =  (int)(h * 0.12);  // Alto del texto de "Level 1" para ubicar el reloj y empezar el dibujo de las cartas
                 int white2 = (int)(h * 0.01);  // Para espacio entre tiempo y texto de nivel en pixeles
                 int clock1height = (int)(h *0.12); // Alto del tiempo (reloj)
                 int white3 = (int)(h * 0.02); // Espacio entre tiempo y las cartas 
                
                 //ESCRIBIR UN TEXTO "LEVEL 1" arriba del reloj.
                 TextView level_text = new TextView (this);
                 level_text.setText("Level " + String.valueOf(level));
                 level_text.setGravity(Gravity.CENTER);
                 level_text.setTextColor(Color.WHITE);
                 level_text.setTypeface(font_levels);
                 level_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * 135);
                 // The level text takes 60% of the width, with a 20% left margin so it is
                 // centered.
                 RelativeLayout.LayoutParams paramsl=new RelativeLayout.LayoutParams((int) (w * 0.6), text1height);
                 paramsl.leftMargin=(int) (w * 0.2);
                 paramsl.topMargin= white1;
                 onscreen.addView(level_text, paramsl);
                 
                 // PONER UN RELOJ DEL TIEMPO
                 final Button clock = new Button(this);
                 clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio *100);
                 clock.setTypeface(font);
                 clock.setTextColor(Color.RED);
                 clock.setBackgroundDrawable(getResources().getDrawable(R.drawable.reloj)); 	 
                 // The clock is 0.922 times as wide as it is high, centered horizontally below the
                 // level text.
                 RelativeLayout.LayoutParams params_clock=new RelativeLayout.LayoutParams((int) (clock1height * 0.922), clock1height);
                 params_clock.leftMargin=(int) ((w - (clock1height * 0.922)) / 2);
                 params_clock.topMargin=white1 + text1height + white2;
                 onscreen.addView(clock, params_clock);
                 
		         // Calcular alto de cada carta
		         int cardArea = (int) (h - white1 - text1height - white2 - clock1height - white3); // Alto disponible para las cartas
		         // Each row gets its share of the card area minus a 1% gap. For example, an area
		         // of 1000 px with 5 rows gives 200 - 10 = 190 px high and 121 px wide, using the
		         // 0.639 card aspect.
		         int cardHeight = (int) (cardArea / (cardCount/4) - cardArea * 0.01);
		         int cardWidth = (int) (cardHeight * 0.639);
		         // Calcular margen laterarl (el espaciado entre columnas sera el 2% de la pantalla)
		         int marginScreen = (int) ((w - (4 * cardWidth) - w * 0.06) / 2); 
		         int top_for_cards = white1 + text1height + white2 + clock1height + white3; 
		         // Si no queda margen suficiente, las cartas se ajustan al ancho y se centran verticalmente
		         if (marginScreen < w * 0.03)
		         {
		        	 // Here the cards are fitted to the width instead: 3% margins on each side
		        	 // plus 6% of gaps leave 88%, so each card is 22% of the width. At 1080 px
		        	 // that is 237 px.
		        	 cardWidth = (int) ((w - w * 0.06 - w * 0.06) / 4);
		        	 cardHeight = (int)(cardWidth / 0.639); 
		        	 marginScreen = (int) (w * 0.03);
		        	 // The grid is centered vertically in the space below the clock: half of the
		        	 // height left over is added to the top.
		        	 top_for_cards = (int) (h - top_for_cards - (cardHeight * cardCount / 4 + (cardCount / 4 - 1) * cardArea * 0.01)) / 2 + top_for_cards; 
		         }
		         
		         // CARGAR CADA UNA DE LAS CARTAS VERTICALMENTE Y HORIZONTALMENTE
		         for (Integer i=0; i < cardCount/4; i++)
		        	 for (Integer j=0; j < 4; j++)
		        	 {
		        		 coverButtons[i][j] = new ImageButton(this);
		        		 String cartaCentro = "drawable/yellow0";
		        		 if (level == 1 || level == 2 || level == 3 || level == 4) cartaCentro = "drawable/yellow" + cardValues[i][j].toString();
		        		 if (level == 5 || level == 6 || level == 7 || level == 8) cartaCentro = "drawable/blue" + cardValues[i][j].toString();
		        		 if (level == 9 || level == 10 || level == 11 || level == 12) cartaCentro = "drawable/pink" + cardValues[i][j].toString();
		        		 // The face drawable is looked up by name, so yellow, blue and pink images
		        		 // numbered 0 to cardCount/2 - 1 must exist. That means up to 9 for 20
		        		 // cards.
		        		 int resIDcartaCentro = getResources().getIdentifier(cartaCentro, null, this.getPackageName());
		        		 ImageView imgcartaCentro = new ImageView(this);
		        		 imgcartaCentro.setBackgroundDrawable(getResources().getDrawable(resIDcartaCentro));
		        		 final ImageButton cover = new ImageButton(this); // Creamos la tapa de cada carta
		        		 // The id encodes the grid slot as row*4 + column, and the click handler
		        		 // recovers the slot with /4 and %4. For example, id 6 is row 1, column 2.
		        		 cover.setId(i*4 + j); // Asignar un id a cada carta para ubicarlo despues
		        		 if (level == 1 || level == 2 || level == 3 || level == 4) cover.setBackgroundResource(R.drawable.tapa_yellow);
					 	 if (level == 5 || level == 6 || level == 7 || level == 8) cover.setBackgroundResource(R.drawable.tapa_blue);
					 	 if (level == 9 || level == 10 || level == 11 || level == 12) cover.setBackgroundResource(R.drawable.tapa_pink);
		        		 RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
			        	 imageLayout.leftMargin = (int)(marginScreen + (cardWidth + w * 0.02 ) * j);
			        	 imageLayout.topMargin = (int)((cardHeight * i) + top_for_cards + (cardArea * 0.01 * i));
			        	 
			        	 cover.setOnClickListener(new View.OnClickListener(){
			    			@Override
			    			public void onClick(View v) 
			    			{
				    			  soundPool.play(clickSoundId, 1, 1, 0, 0, 1.5f); 
			    				  // The click sound plays even while input is locked. Only the
			    				  // game actions depend on canPlay.
			    				  if (canPlay) // Solo se hacen acciones si se puede hacer un movimiento indicado
			    				  {
			    					  if (playedCardValue == -1) // no ha seleccionada una carta anteriormente
			    					  {
			    						  // A hidden cover no longer receives clicks, so the same
			    						  // card cannot be picked a second time as its own pair.
			    						  coverButtons[cover.getId()/4][cover.getId()%4].setVisibility(View.INVISIBLE);
			    						  playedCardValue = cardValues[cover.getId()/4][cover.getId()%4]; // volteamos la carta y la mantenemos como la carta anterior seleccionada
			    						  playedRow = cover.getId()/4;
			    						  playedColumn = cover.getId()%4;
			    						  
			    						  
			    					  }
			    					  else // ya existe una carta seleccionada anteriormente
			    					  {
			    						  canPlay = false; // ya va a analidar la nueva seleccion
			    						  
			    						  if (cardValues[cover.getId()/4][cover.getId()%4] == playedCardValue) //Las dos cartas coinciden
			    						  {
			    							  coverButtons[cover.getId()/4][cover.getId()%4].setVisibility(View.INVISIBLE); // Pongo invisible el ultimo boton
			    							  matchedPairs = matchedPairs + 1;
			    							  // Revisar si se ha terminado el juego
		    								  if (matchedPairs == cardCount/2)  
		    								  {
		    									  countDownTimer.cancel(); // terminar el reloj
		    									  // Guardar el nivel terminado
		    									  SharedPreferences settings = getSharedPreferences("levels_findcouples", MODE_PRIVATE);
		    							    	  SharedPreferences.Editor editor = settings.edit();
		    							    	  // This key holds the highest unlocked level. It only
		    							    	  // ever grows, so replaying an earlier level does not
		    							    	  // lower it.
		    							    	  if (settings.getInt("levels_findcoupless", 0) < level + 1)
		    							    	  {
		    							    		  editor.putInt("levels_findcoupless", level + 1);
		    							    		  editor.commit();
		    							    	  }
		    							    	  // The best time for a level is stored under the
		    							    	  // level number. A stored 0 means there is no record
		    							    	  // yet. Only a smaller elapsed time replaces the
		    							    	  // record; for example, 30 seconds at the start with
		    							    	  // 12 left stores 18.
		    							    	  if (settings.getInt(String.valueOf(level), 0) == 0)
		    							    	  {
		    							    		  editor.putInt(String.valueOf(level), initialSeconds-remainingSeconds);
		    							    		  editor.commit();
		    							    	  }
		    							    	  else if (settings.getInt(String.valueOf(level), 0) > (initialSeconds-remainingSeconds))
		    							    	  {
		    							    		  editor.putInt(String.valueOf(level), initialSeconds-remainingSeconds);
		    							    		  editor.commit();
		    							    	  }
		    							    	  publi();
		    									  CountDownTimer myCounter = new CountDownTimer(1000,800) {
		    									        public void onTick(long millisUntilFinished) {
		    									        }

		    									        // Al terminar la espera se muestra el dialogo de nivel completado
		    									        public void onFinish() {
		    									        	// Level 12 is the last one, so it offers only the
		    									        	// menu and no next level.
		    									        	if (level != 12)
		    		    										  new AlertDialog.Builder(FindCouples.this)
		    		    										    .setTitle("LEVEL COMPLETE")
		    		    										    .setMessage("You have completed level " + level)
		    		    										    .setNegativeButton("Menu", new DialogInterface.OnClickListener() {
		    		    										        public void onClick(DialogInterface dialog, int which) { 
		    		    											   	     Intent myIntent=new Intent(FindCouples.this, FindCouples_Levels.class);
		    		    												     startActivity(myIntent);
		    		    												     finish();
		    		    											      }
		    		    										     })
		    		    										    .setPositiveButton("Next level >> "+ (level+1), new DialogInterface.OnClickListener() {
		    		    										        public void onClick(DialogInterface dialog, int which) { 
		    		    										         	 Intent myIntent=new Intent(FindCouples.this, FindCouples.class);
		    		    												     myIntent.putExtra("Level", level+1);
		    		    												     startActivity(myIntent);
		    		    												     finish();
		    		    										        }
		    		    										     })
		    		    										    .setCancelable(false)
		    		    										    .show();
		    										        	else
		    										        		  new AlertDialog.Builder(FindCouples.this)
		    		    										    .setTitle("LEVEL COMPLETE")
		    		    										    .setMessage("You have completed every level")
		    		    										    .setNegativeButton("Menu", new DialogInterface.OnClickListener() {
		    		    										        public void onClick(DialogInterface dialog, int which) { 
		    		    											   	     Intent myIntent=new Intent(FindCouples.this, FindCouples_Levels.class);
		    		    												     startActivity(myIntent);
		    		    												     finish();
		    		    											      }
		    		    										     })
		    		    										    .setCancelable(false)
		    		    										    .show();
		    										  }
    		    									};
    		    									myCounter.start();
		    								  }
			    							  // After a match, input is unlocked at once because
			    							  // both faces simply stay visible.
			    							  canPlay = true;
			    							
			    						  }
			    						  else // las dos cartas no coinciden
			    						  {
			    							  
			    							 coverButtons[cover.getId()/4][cover.getId()%4].setVisibility(View.INVISIBLE);
			    						
			    						  // On a mismatch, both faces stay visible for 300 ms
			    						  // before the covers return. canPlay stays false until
			    						  // then, so a third card cannot be turned meanwhile.
			    						  CountDownTimer myCounter = new CountDownTimer(300,100) {
			    						        public void onTick(long millisUntilFinished) {
			    						        }

			    						        // Al terminar la espera se vuelven a tapar las dos cartas
			    						        public void onFinish() {
			    						        	coverButtons[playedRow][playedColumn].setVisibility(View.VISIBLE);
			    						        	coverButtons[cover.getId()/4][cover.getId()%4].setVisibility(View.VISIBLE);
					    						    canPlay = true;
			    								}};
			    	    						myCounter.start();
			    						  }
			    						  // This reset runs for both a match and a mismatch, so
			    						  // the next click always starts a new pair.
			    						  playedCardValue = -1; //devolver a valor inicial
			    					  }
			    				  }
			    				  
			    			}
			        	 });   
			        	 coverButtons[i][j]=cover;
			        	 // The face image must be added before its cover, with the same layout, so
			        	 // that the cover is drawn on top. Hiding the cover reveals the face
			        	 // underneath.
			        	 onscreen.addView(imgcartaCentro,imageLayout);
			        	 onscreen.addView(coverButtons[i][j],imageLayout);
		        	 }
		        
		        
		         
		         // Controlar el contador
		         countDownTimer = new CountDownTimer(levelTimeMillis,500) {

				  public void onTick(long millisUntilFinished) {

				      // cambiamos el label
				      clock.setText(remainingSeconds.toString());
				      // The timer ticks every 500 ms, so a second is taken off only on every other
				      // tick. Each number therefore stays on the clock for about one second.
				      tickToggle = !tickToggle;
				      if (tickToggle) remainingSeconds=remainingSeconds-1;
				  }

				  public void onFinish() 
				  {
					  // Se acabo el tiempo: bloquear las tapas
					  publi();
					  // When time runs out, the covers are made unclickable so no plays can happen
					  // while the lost dialog is pending.
					  for (int i=0; i<(cardCount/4); i++)
						  for (int j=0; j<4; j++)
							  coverButtons[i][j].setClickable(false);
					  
					  CountDownTimer myCounter = new CountDownTimer(1000,800) {
					        public void onTick(long millisUntilFinished) {
					        }

					        // Al terminar la espera se pone el reloj a cero y se muestra el dialogo de nivel perdido
					        public void onFinish() {
					        	// The clock is set to 0 here, since the last tick may have left a
					        	// higher number showing.
					        	clock.setText("0");
							    new AlertDialog.Builder(FindCouples.this)
							    .setTitle("YOU HAVE LOST")
							    .setMessage("You haven't completed this level")
							    .setNegativeButton("Menu", new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int which) { 
				   					      Intent myIntent=new Intent(FindCouples.this, FindCouples_Levels.class);
										   startActivity(myIntent);
										   finish();
							         }
							     })
							    .setPositiveButton("Retry Level", new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int which) { 
				   					      Intent myIntent=new Intent(FindCouples.this, FindCouples.class);
										   myIntent.putExtra("Level", level);
										   startActivity(myIntent);
										   finish();
							         }
							     })
							    .setCancelable(false)
							    .show();
					  }};
						myCounter.start();
			
				  }
		         };
		      countDownTimer.start();
		         
        }
 
        
 	  //=================================== ONPAUSE ========================================
       protected void onPause() {
	       super.onPause();
            // Pausing ends the level: the music is released and the screen is closed, so a level
            // is never resumed.
            backgroundMusic.release();
            finish();
	   }
       
       /**
        * Both ends are included. Math.random() is in [0,1), so (1,100) gives 1 to 100 and
        * (0,cardCount-1) gives any slot.
        */
       public int randomNum(int min, int max) // Sacar numero al azar del MIN al MAX
       {		
   		int n = max - min + 1;
   		int i = (int)Math.floor(Math.random() * n + min);
   		return i;
       } 
   
    public void onBackPressed() {
    	// The timer is cancelled so the lost dialog cannot appear after leaving this screen.
    	countDownTimer.cancel();
		Intent myIntent=new Intent(this, FindCouples_Levels.class);
		startActivity(myIntent);
		backgroundMusic.stop();
		backgroundMusic.release();
		finish();
	}

    void publi()
 	 {
		//Sacar si se reproduce una publicidad
		int intpercent = getResources().getInteger(R.integer.publi);
	 	// An interstitial is shown with a chance of R.integer.publi percent. For example, a value
	 	// of 30 shows it on roughly 3 of every 10 calls.
	 	if (randomNum(1,100) <= intpercent )
	 	{  		
				displayInterstitial();
		}
 	}
    
    // LLAMAR RESERVADO INTERSTITIAL AD
    public void displayInterstitial() {
    	   try {
	    	    // The ad is always shown from the UI thread, since it can be called from timer and
	    	    // ad callbacks.
	    	    this.runOnUiThread(new Runnable() {
	    	        public void run() {
	    	            if (interstitialAd.isLoaded()) {
	    	            	interstitialAd.show();
	    	            }
	    	            else
	    	            {
	    	                 AdRequest adRequest = new AdRequest.Builder().build();
	    	                 interstitialAd.loadAd(adRequest);
	    	                 interstitialAd.show();
	    	            }
	    	        }
	    	    });
    	  }
    	   catch (Exception e)
    	   {
    		   
    	   }
    	}
}
