package com.bradalia;

import androidx.appcompat.app.AppCompatActivity;

public class Global2 extends AppCompatActivity {
}
